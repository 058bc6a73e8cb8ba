/*
 * Holds one HTTP response as a read-only value: status code, message, headers, body, the request
 * it answers, and an optional trace record. A response can only be made through Builder.build(),
 * which rejects any code below zero, so every HiResponse has a code of 0 or more. The private
 * constructor turns the builder's header builder into the final HiHttpHeaders. Trace is a separate
 * mutable record whose instances can be chained through setNext/getNext. Body leaves reading the
 * payload to its subclasses.
 */
package com.ju.lib.datacommunication.network.http.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

public class HiResponse {

  /**
   * Each setter returns the same builder so calls can be chained. The header methods all act on
   * one shared HiHttpHeaders.Builder, which the constructor creates so it is never null.
   */
  public static class Builder {
    private Body mBody;
    /**
   * 状态码，默认为-1
   */
  private int mCode = -1;
    private HiHttpHeaders.Builder mHeaders;
    /**
   * 返回码对应的消息
   */
  private String mMessage;
    /**
   * 请求的参数
   */
  private HiRequest mRequest;
    private Trace mTrace;

    public Builder() {
      mHeaders = new HiHttpHeaders.Builder();
    }

    public Builder addHeader(String key, String value) {
      mHeaders.add(key, value);
      return this;
    }

    public Builder body(Body body) {
      mBody = body;
      return this;
    }

    /**
     * The default code of -1 makes build() fail unless code(...) was given a value of 0 or more.
     * For example, code(200) builds, code(0) also builds, and a builder with no code throws with
     * the message "code < 0: -1".
     */
    public HiResponse build() {
      if (mCode >= 0) {
        return new HiResponse(this);
      }
      throw new IllegalStateException("code < 0: " + mCode);
    }

    public Builder code(int code) {
      mCode = code;
      return this;
    }

    public Builder header(String key, String value) {
      mHeaders.set(key, value);
      return this;
    }

    public Builder message(String message) {
      mMessage = message;
      return this;
    }

    public Builder removeHeader(String key) {
      mHeaders.removeAll(key);
      return this;
    }

    public Builder request(HiRequest request) {
      mRequest = request;
      return this;
    }

    public Builder trace(Trace trace) {
      mTrace = trace;
      return this;
    }
  }

  /**
   * Subclasses decide how the payload is exposed: as bytes, as a string, as a stream, or as a
   * length. The two reading methods report failure with HttpException.
   */
  public static abstract class Body {

    public abstract byte[] bytes() throws HttpException;

    public abstract long contentLength();

    public abstract InputStream getInputStream();

    public abstract String string() throws HttpException;
  }

  /**
   * Plain mutable holder with no checks in its setters. Fields stay at their Java defaults (null,
   * 0, false) until set. mNext links one record to another, and a null mNext ends the chain.
   */
  public static final class Trace {
    private InetSocketAddress mAddress;
    private int mCode;
    private IOException mException;
    private boolean mIsSuccess;
    private Trace mNext;
    private HiHttpHeaders mRequestHeaders;
    private long mRequestTimestamp;
    private HiHttpHeaders mResponseHeaders;
    private long mResponseTimestamp;
    private String mUrl;

    public InetSocketAddress getAddress() {
      return mAddress;
    }

    public int getCode() {
      return mCode;
    }

    public IOException getException() {
      return mException;
    }

    public Trace getNext() {
      return mNext;
    }

    public HiHttpHeaders getRequestHeaders() {
      return mRequestHeaders;
    }

    public long getRequestTimestamp() {
      return mRequestTimestamp;
    }

    public HiHttpHeaders getResponseHeaders() {
      return mResponseHeaders;
    }

    public long getResponseTimestamp() {
      return mResponseTimestamp;
    }

    public String getUrl() {
      return mUrl;
    }

    public boolean isSuccess() {
      return mIsSuccess;
    }

    public void setAddress(InetSocketAddress address) {
      mAddress = address;
    }

    public void setCode(int code) {
      mCode = code;
    }

    public void setException(IOException exception) {
      mException = exception;
    }

    public void setNext(Trace next) {
      mNext = next;
    }

    public void setRequestHeaders(HiHttpHeaders requestHeaders) {
      mRequestHeaders = requestHeaders;
    }

    public void setRequestTimestamp(long requestTimestamp) {
      mRequestTimestamp = requestTimestamp;
    }

    public void setResponseHeaders(HiHttpHeaders responseHeaders) {
      mResponseHeaders = responseHeaders;
    }

    public void setResponseTimestamp(long responseTimestamp) {
      mResponseTimestamp = responseTimestamp;
    }

    public void setSuccess(boolean success) {
      mIsSuccess = success;
    }

    public void setUrl(String url) {
      mUrl = url;
    }
  }

  /**
   * body所带的数据
   */
  private final Body mBody;
  /**
   * 状态码
   */
  private final int mCode;

  private final HiHttpHeaders mHeaders;

  /**
   * 返回码对应的消息
   */
  private final String mMessage;

  private final HiRequest mRequest;

  private final Trace mTrace;

  public Body getBody() {
    return mBody;
  }

  public int getCode() {
    return mCode;
  }

  public HiHttpHeaders getHeaders() {
    return mHeaders;
  }

  public String getMessage() {
    return mMessage;
  }

  public HiRequest getRequest() {
    return mRequest;
  }

  public Trace getTrace() {
    return mTrace;
  }

  /**
   * The range is half-open. 200 and 299 count as success, while 199, 300 and a code of 0 do not.
   */
  public boolean isSuccessful() {
    return this.mCode >= 200 && this.mCode < 300;
  }

  /**
   * Only reachable from Builder.build(), so mCode is already known to be 0 or more here. Body,
   * request and trace are stored as the same object references the builder held.
   */
  private HiResponse(Builder builder) {
    mRequest = builder.mRequest;
    mCode = builder.mCode;
    mMessage = builder.mMessage;
    mHeaders = builder.mHeaders.build();
    mBody = builder.mBody;
    mTrace = builder.mTrace;
  }
}
