/*
 * Product details for the mall page, read from a JSON object through objectFromData; the qrcode
 * link and image list are plain values for the page to show.
 */
package lptv.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 商城商品详情（boosoomalls/goods/tinfo.do 返回的 data），价格单位为分
 */
public class MallDetailsBean {

    /**
     * Stays null if the JSON has no images key, so callers check it before iterating.
     */
    private List<String> images;
    private String name;
    private int price;
    private int originalprice;
    /**
     * 购买链接，生成二维码
     */
    private String qrcode;

    /**
     * Each call builds its own Gson; a syntax error in str comes back as Gson's
     * JsonSyntaxException.
     */
    public static MallDetailsBean objectFromData(String str) {
        return new Gson().fromJson(str, MallDetailsBean.class);
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Price in fen as an int, e.g. 1990 is 19.90 yuan; originalprice uses the same unit.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getOriginalprice() {
        return originalprice;
    }

    public void setOriginalprice(int originalprice) {
        this.originalprice = originalprice;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
