/*
 * Event holding the search text and singer type, both fixed at construction.
 */
package lptv.bean;

/**
 * 搜索页输入变化：content 为输入的拼音/注音，type 为歌手分类
 */
public class SearchSingerContentBean {

    private String content;
    private String type;

    /**
     * Either value may be null; the bean passes them on unchecked.
     */
    public SearchSingerContentBean(String content, String type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
