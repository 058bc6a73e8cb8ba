/*
 * Member information and the buyable package list, read from JSON by field name. UserBean turns
 * its int codes into answers through isVip, isFamilyUser and getTypeName. setVip changes only this
 * local object, so a later server response replaces it. All nested classes are static and
 * Serializable, so the whole tree can be serialized together.
 */
package lptv.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户会员信息和套餐列表（get/packages 返回的 data）。也作为 EventBus 事件发出，
 * 通知各页面刷新会员状态；退出登录时发出的是没有 user 的空对象。
 */
public class PackageInformationBean implements Serializable {

    /**
     * user is null in the logout event, so handlers check it before calling getUser().isVip().
     */
    private UserBean user;
    /**
     * packages is read independently of user; either is null if the server leaves its key out.
     */
    private PackagesBean packages;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public PackagesBean getPackages() {
        return packages;
    }

    public void setPackages(PackagesBean packages) {
        this.packages = packages;
    }

    /**
     * 当前用户
     */
    public static class UserBean implements Serializable {
        /**
         * 1 为有效会员
         */
        private int isvip;
        /**
         * 剩余、总共、已用的免费点歌次数
         */
        private int remain;
        /**
         * The three counts are stored as sent and no method derives one from another, so remain is
         * read directly rather than computed as total minus used.
         */
        private int total;
        private int used;
        /**
         * 1 时上传日志
         */
        private int islog;
        private String phone;
        private String name;
        /**
         * 1 为家庭用户，其他为企业用户
         */
        private int type;
        /**
         * 会员到期、开始时间和服务器当前时间（Unix 秒）
         */
        private long expired_at;
        private long begin_at;
        /**
         * Being seconds, these need times 1000 for java.util.Date; expired_at minus systemdate
         * gives time left by the server clock, e.g. 86400 is one day.
         */
        private long systemdate;

        public int getIsvip() {
            return isvip;
        }

        public void setIsvip(int isvip) {
            this.isvip = isvip;
        }

        public int getRemain() {
            return remain;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getUsed() {
            return used;
        }

        public void setUsed(int used) {
            this.used = used;
        }

        public int getIslog() {
            return islog;
        }

        public void setIslog(int islog) {
            this.islog = islog;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getExpired_at() {
            return expired_at;
        }

        public void setExpired_at(long expired_at) {
            this.expired_at = expired_at;
        }

        public long getBegin_at() {
            return begin_at;
        }

        public void setBegin_at(long begin_at) {
            this.begin_at = begin_at;
        }

        public long getSystemdate() {
            return systemdate;
        }

        public void setSystemdate(long systemdate) {
            this.systemdate = systemdate;
        }

        /**
         * 是否会员（isvip 为 1）
         */
        public boolean isVip() {
            // Only the exact value 1 counts; 0, 2 or a missing key (left 0) all mean not a member.
            return isvip == 1;
        }

        /**
         * 支付成功后在本地先标记为会员，等服务器的用户信息再刷新
         */
        public void setVip() {
            // Only isvip changes; expired_at and the counts keep their old values until new user
            // data arrives.
            this.isvip = 1;
        }

        public String getTypeName() {
            // Any type other than 1, including 0 when the key is absent, gives the enterprise
            // label.
            return this.type == 1 ? "家庭用户" : "企业用户";
        }

        /**
         * Uses the same test as getTypeName, so both agree for every type value.
         */
        public boolean isFamilyUser() {
            return type == 1;
        }
    }

    /**
     * 可购买的套餐
     */
    public static class PackagesBean implements Serializable {
        /**
         * total is stored as sent and is separate from data.size().
         */
        private int total;
        /**
         * data is null, not empty, when the key is missing, so callers check it before taking a
         * size.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * 一个套餐，价格单位为分
         */
        public static class DataBean implements Serializable {
            private int id;
            private String name;
            private int days;
            /**
             * Prices are in fen, e.g. price 1800 with original_price 3000 shows 18.00 yuan against
             * 30.00 yuan.
             */
            private int price;
            private int original_price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(int original_price) {
                this.original_price = original_price;
            }
        }
    }
}
