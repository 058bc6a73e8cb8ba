/*
 * Holds a page's rows as DataBean objects, each with a list of WidgetsBean posters, and makes all
 * three levels Parcelable so a whole page can be passed in a Bundle. Each level writes its fields
 * to the Parcel in a fixed order, and its Parcel constructor reads them back in that same order.
 * The nested lists go through writeTypedList and createTypedArrayList with the element type's
 * CREATOR. Every field is read-only except bigPic, the one value changed after parsing.
 */
package com.github.dalveto.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 页面内容（assets 下的 My.json、Featured.json 等），由 Gson 解析。
 * Parcelable，以便放进 Bundle 交给主线程。
 */
public class Content implements Parcelable {

    /**
     * Stays null when the JSON has no data key. writeTypedList and createTypedArrayList carry a
     * null list through the Parcel as null, so callers of getData must still check for it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public Content() {
    }

    protected Content(Parcel in) {
        // Rebuilds the row list with DataBean.CREATOR, reading exactly what writeToParcel wrote;
        // the creator passed here must match the element type that was written.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this creator by the field name CREATOR when it unparcels a Content, so the
     * name and its public static final modifiers must stay.
     */
    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    /**
     * 一行内容。contentCode 决定行的样式（100-107、201-205、301-304）。
     */
    public static class DataBean implements Parcelable {

        /**
         * The row-level style code is an int; each poster also carries its own contentCode, which
         * is a String.
         */
        private int contentCode;
        private String title;
        private boolean showTitle;
        private List<WidgetsBean> widgets;

        public int getContentCode() {
            return contentCode;
        }

        public String getTitle() {
            return title;
        }

        public boolean getShowTitle() {
            return showTitle;
        }

        public List<WidgetsBean> getWidgets() {
            return widgets;
        }

        public DataBean() {
        }

        /**
         * Reads in the same order writeToParcel writes: int, String, byte, list. Changing the
         * order on one side only shifts every later field.
         */
        protected DataBean(Parcel in) {
            contentCode = in.readInt();
            title = in.readString();
            // The boolean travels as a single byte, 1 for true and 0 for false; any nonzero byte
            // reads back as true.
            showTitle = in.readByte() != 0;
            widgets = in.createTypedArrayList(WidgetsBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(contentCode);
            dest.writeString(title);
            dest.writeByte((byte) (showTitle ? 1 : 0));
            dest.writeTypedList(widgets);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * 行中的一个海报。url 是海报图片名，url1 是歌单页封面图片名（都拼在 IMG_URL 后）。
         */
        public static class WidgetsBean implements Parcelable {

            private int id;
            /**
             * A String, unlike the row's int code; PosterContentPresenter compares it with "语种" to
             * choose the English poster.
             */
            private String contentCode;
            private String name;
            private String url;
            private String url1;
            private String songId;
            private boolean playAtOnce;
            private boolean showBg;
            /**
             * Not in the JSON: set by the fragment for the cell drawn large.
             */
            private boolean bigPic;

            public int getId() {
                return id;
            }

            public String getContentCode() {
                return contentCode;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getUrl1() {
                return url1;
            }

            public String getSongId() {
                return songId;
            }

            public boolean isPlayAtOnce() {
                return playAtOnce;
            }

            public boolean isShowBg() {
                return showBg;
            }

            public boolean isBigPic() {
                return bigPic;
            }

            public void setBigPic(boolean bigPic) {
                this.bigPic = bigPic;
            }

            public WidgetsBean() {
            }

            /**
             * Reads all nine fields in writeToParcel's order, including bigPic, so a big-cell flag
             * set before parcelling is still set afterwards.
             */
            protected WidgetsBean(Parcel in) {
                id = in.readInt();
                contentCode = in.readString();
                name = in.readString();
                url = in.readString();
                url1 = in.readString();
                songId = in.readString();
                playAtOnce = in.readByte() != 0;
                showBg = in.readByte() != 0;
                bigPic = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(contentCode);
                dest.writeString(name);
                dest.writeString(url);
                dest.writeString(url1);
                dest.writeString(songId);
                dest.writeByte((byte) (playAtOnce ? 1 : 0));
                dest.writeByte((byte) (showBg ? 1 : 0));
                dest.writeByte((byte) (bigPic ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<WidgetsBean> CREATOR = new Creator<WidgetsBean>() {
                @Override
                public WidgetsBean createFromParcel(Parcel in) {
                    return new WidgetsBean(in);
                }

                @Override
                public WidgetsBean[] newArray(int size) {
                    return new WidgetsBean[size];
                }
            };

            @Override
            public String toString() {
                // Lists only id, contentCode, name, url and url1; songId and the boolean flags are
                // left out.
                return "WidgetsBean{id=" + id + ", contentCode=" + contentCode + ", name=" + name
                        + ", url=" + url + ", url1=" + url1 + "}";
            }
        }
    }
}
