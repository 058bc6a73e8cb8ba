/*
 * Keeps one websocket to the server open and sends incoming messages to the handlers in WsConfig.
 * onCreate builds the URL, replaces any earlier static connection, connects, and queues run on the
 * shared handler after idletime. run sends a heartbeat and starts a 5 second timer. Every incoming
 * message cancels that timer, queues the next run after idletime and passes the payload to
 * doWsconnect; if the timer fires instead, it disconnects and reconnects. onClose, the two
 * EventBus subscribers and onDestroy handle reconnecting and teardown.
 */
package com.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.control.LoginControl;
import com.jaldavio.EventBus.EventHandshakeSuccess;
import com.jaldavio.EventBus.EventNoNet;
import com.jaldavio.EventBus.EventWSCheck;
import com.pc.BaseApplication;
import com.pc.chbase.utils.JsonUtils;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.log.LogUtils;
import com.utils.InterfaceStitchingutil;
import com.utils.Net.NetBroadcastReceiver;
import com.utils.OtherUtil;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketHandler;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import lptv.http.HttpOKUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 服务器之间长连接信息转发类
 */
public class WbsocketService extends Service implements Runnable {

	/**
	 * Milliseconds between an open or a received message and the next heartbeat.
	 */
	private static final int idletime = 15000;
	/**
	 * Set by Check_WS and read-and-cleared by takeNeedCheck. Only the first reply or timeout after
	 * a check therefore posts EventWSCheck.
	 */
	public static boolean Is_Need_Check = false;

	/**
	 * Static so that a new service instance can close the previous connection in onCreate.
	 */
	public static WebSocketConnection mConnect;
	private String wsUrl;
	private static WbsocketService WbsocketService_2;
	/**
	 * True between onOpen and onClose. The EventNoNet subscriber reconnects only while it is
	 * false.
	 */
	private boolean Is_run;
	private Timer mTimer;
	public int connetTime;
	/**
	 * Set in onDestroy; after that, onClose no longer reconnects.
	 */
	private boolean Is_destroyed;

	public WbsocketService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		EventBus.getDefault().register(this);
		WbsocketService_2 = this;
		// The URL carries the request signature and the app version, and it is built once for each
		// service creation.
		wsUrl = HttpOKUrl.URL_WS_HOST + InterfaceStitchingutil.signature() + "&version=" + OtherUtil.getversionName();
		try {
			// A connection left by an earlier instance is closed first; any failure there is
			// printed and ignored.
			if (mConnect != null) {
				mConnect.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mConnect = new WebSocketConnection();
		connect();
		BaseApplication.getHandler().postDelayed(this, idletime);
		ToastUtils.showTest("ws start");
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	public static WbsocketService getInstance() {
		if (WbsocketService_2 == null) {
			WbsocketService_2 = new WbsocketService();
		}
		return WbsocketService_2;
	}

	private void connect() {
		try {
			mConnect.connect(wsUrl, new WebSocketHandler() {
				@Override
				public void onOpen() {
					Is_run = true;
					Log.e("WbsocketService", "onOpen");
					if (mTimer != null) {
						mTimer.cancel();
						mTimer = null;
					}
					// Removing the callback before posting keeps a single heartbeat pending;
					// without it a second run could be queued.
					BaseApplication.getHandler().removeCallbacks(WbsocketService.this);
					BaseApplication.getHandler().postDelayed(WbsocketService.this, idletime);
					EventBus.getDefault().post(new EventHandshakeSuccess());
				}

				@Override
				public void onTextMessage(String payload) {
					Log.e("WbsocketService", "PONG");
					if (mTimer != null) {
						mTimer.cancel();
						mTimer = null;
					}
					if (takeNeedCheck()) {
						EventBus.getDefault().post(new EventWSCheck(true));
					}
					// Any message, a pong included, counts as a reply: it clears the timeout and
					// pushes the next heartbeat idletime later, before dispatch.
					BaseApplication.getHandler().removeCallbacks(WbsocketService.this);
					BaseApplication.getHandler().postDelayed(WbsocketService.this, idletime);
					doWsconnect(payload);

				}

				@Override
				public void onClose(int code, String reason) {
					Is_run = false;
					Log.e("WbsocketService", reason);
					if (mTimer != null) {
						mTimer.cancel();
						mTimer = null;
					}
					// Reconnects only while the network flag is set and the service is not destroyed;
					// otherwise onEvent(EventNoNet) reconnects later. No heartbeat runs until the next onOpen.
					if (NetBroadcastReceiver.Is_Internet && !Is_destroyed) {
						connect();
					}
					BaseApplication.getHandler().removeCallbacks(WbsocketService.this);
				}
			});
		} catch (WebSocketException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Raises the check flag before sending an immediate heartbeat, so the reply or the timeout can
	 * report the result once.
	 */
	public void Check_WS() {
		Is_Need_Check = true;
		run();
	}

	/**
	 * Reads and clears the flag in one synchronized step. The timer callback runs on its own
	 * thread, and it and the reply path can both try to report the same check.
	 */
	private static synchronized boolean takeNeedCheck() {
		boolean need = Is_Need_Check;
		Is_Need_Check = false;
		return need;
	}

	private void doWsconnect(String payload) {
		try {
			LogUtils.i("长连接msg：" + payload);
			WsResult mResult = JsonUtils.parseJson2Obj(payload, WsResult.class);

			// data is taken as a string map, and handlers are tried in table order. The loop stops
			// at the first match whose call returns true. If data is not a map or event is
			// missing, an exception is thrown; the catch logs it and the message is dropped.
			Map<String, String> msg = (Map) mResult.data;
			for (WbHandle handle : WsConfig.handles) {
				String event = msg.get("event");
				if (handle.detach(event)) {
					// start_service handlers receive the raw message instead of the event name
					if (event.equals(WsConfig.start_service)) {
						if (handle.call(payload, msg)) {
							break;
						}
					} else {
						if (handle.call(event, msg)) {
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e("doWsconnect", e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		Log.e("onDestroy", "onDestroy");
		BaseApplication.getHandler().removeCallbacks(this);
		Is_destroyed = true;
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		mConnect.disconnect();
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onEvent(EventNoNet netE) {
		// Reconnects only when the network flag is set and no connection is open.
		if (NetBroadcastReceiver.Is_Internet && (!Is_run)) {
			connect();
		}
	}

	@Subscribe
	public void onEvent(EventRestartSocket event) {
		// Forces a fresh connection even if the current one is open.
		mConnect.disconnect();
		connect();
	}

	@Override
	public void run() {
		try {
			// The heartbeat text comes from LoginControl.
			mConnect.sendTextMessage(LoginControl.getInstance().getUidDate());
			// Only one timeout is armed at a time: a second run before any reply keeps the pending
			// timer.
			if (mTimer == null) {
				// no reply within 5 seconds: drop the connection and reconnect
				mTimer = new Timer();
				mTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						try {
							mConnect.disconnect();
							if (takeNeedCheck()) {
								EventBus.getDefault().post(new EventWSCheck(false));
							}
							connect();

						} catch (Exception e) {
						}
					}
				}, 5000);
			}
		} catch (Exception e) {
			// If sending throws, the service reconnects at once without arming the timeout.
			connect();
		}
	}
}
