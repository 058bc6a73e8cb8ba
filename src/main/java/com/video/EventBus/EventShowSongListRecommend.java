/*
 * Event object whose constructor sets the source page type and the chosen topic, both left as
 * public, writable fields.
 */
package com.video.EventBus;

import com.model.entity.TopicNewInfo;

/**
 * 点歌页：从热门/分类专题进入专题歌曲列表。
 */
public class EventShowSongListRecommend {
    public int mFormType;
    public TopicNewInfo mTopicNewInfo;

    public EventShowSongListRecommend(int formType, TopicNewInfo topicNewInfo) {
        mFormType = formType;
        mTopicNewInfo = topicNewInfo;
    }
}
