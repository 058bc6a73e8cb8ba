/*
 * Nests the episode data: a group name, and within a group each episode's number kept as a String.
 * There are getters only and no setters.
 */
package com.github.dalveto.bean;

/**
 * 分集信息：分组名及组内每一集的集数。
 */
public class Video {

    public static class DataBean {

        public static class EpisodeBean {

            private String groupName;

            public String getGroupName() {
                return groupName;
            }

            public static class GroupDetailBean {

                private String number;

                public String getNumber() {
                    return number;
                }
            }
        }
    }
}
