/*
 * Gson mapping of the ad response. objectFromData parses the whole string into a WldsBean and
 * fills the nested AdspacesBean, OpenBean and MaterialsBean objects by field name. The JSON keys
 * must therefore match the field names exactly: adspaces, open, aid, mid, materials, id, file_path
 * and play_time. A key absent from the JSON leaves its field null, or 0 for the int fields.
 */
package lptv.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 未来电视 SDK 开机广告（getAD 返回的 JSON）：adspaces.open 为开机广告位，
 * 每个广告位有若干素材
 */
public class WldsBean {

    private AdspacesBean adspaces;

    /**
     * 空串时返回 null
     */
    public static WldsBean objectFromData(String str) {
        // Gson throws JsonSyntaxException on malformed text rather than returning null, so callers
        // should catch it if the string may not be valid JSON.
        return new Gson().fromJson(str, WldsBean.class);
    }

    public AdspacesBean getAdspaces() {
        return adspaces;
    }

    public void setAdspaces(AdspacesBean adspaces) {
        this.adspaces = adspaces;
    }

    /**
     * open is null when the response has no open key, so check it before iterating.
     */
    public static class AdspacesBean {
        private List<OpenBean> open;

        public List<OpenBean> getOpen() {
            return open;
        }

        public void setOpen(List<OpenBean> open) {
            this.open = open;
        }
    }

    public static class OpenBean {
        /**
         * 广告 id、广告位 id（曝光上报用）
         */
        private String aid;
        /**
         * mid and play_time are primitives, so a missing key reads as 0, not null; a play_time of
         * 0 cannot be told apart from an absent one.
         */
        private int mid;
        private List<MaterialsBean> materials;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public List<MaterialsBean> getMaterials() {
            return materials;
        }

        public void setMaterials(List<MaterialsBean> materials) {
            this.materials = materials;
        }
    }

    public static class MaterialsBean {
        private String id;
        /**
         * 素材图片地址
         */
        private String file_path;
        /**
         * 展示秒数
         */
        private int play_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFile_path() {
            return file_path;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public int getPlay_time() {
            return play_time;
        }

        public void setPlay_time(int play_time) {
            this.play_time = play_time;
        }
    }
}
