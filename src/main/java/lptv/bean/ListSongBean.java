/*
 * Event describing a change to one song list, built once through either constructor and read
 * through getters.
 */
package lptv.bean;

/**
 * 歌曲列表（已点歌曲 / 已唱歌曲 / 收藏歌曲）变化的通知。total 是命令：
 * 0、1 刷新显示，2 删除了一首（id 为删除的记录），3 重新加载，4 清空
 */
public class ListSongBean {

    private String name;
    private int total;
    private String id;

    /**
     * This form leaves id null, which is enough for commands that do not refer to one record.
     */
    public ListSongBean(String name, int total) {
        this.name = name;
        this.total = total;
    }

    public ListSongBean(String name, int total, String id) {
        this.name = name;
        this.total = total;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }

    public String getId() {
        return id;
    }
}
