/*
 * Builds the fixed request URLs for the news, topic, debate, microblog-analysis and vote
 * endpoints. Each one is the shared host prefix, then a path, then the query parameter os=1. Every
 * URL already contains a query string, so an extra parameter must be joined with "&", not "?".
 */
package com.elbevik.app.xuequ.qzht.config;

public class QzhtConfig {

	/**
	 * The host ends with "/" and no path starts with one, so each concatenation gives exactly one
	 * separator. A replacement host must keep the trailing slash.
	 */
	private static final String AppServerHost = "http://www.app-server.example/";

	public static final String newsClassListUrl = AppServerHost + "ios/MobileNewsClassList?os=1";// 新闻分类请求地址

	public static final String newsListUrl = AppServerHost + "ios/MobileNewsList?os=1";// 新闻列表请求地址

	public static final String newsUrl = AppServerHost + "ios/MobileNews?os=1";// 新闻内容请求地址
	/**
	 * 主题列表
	 */
	public static final String topicListUrl = AppServerHost + "ios/GetTopicList?os=1";

	/**
	 * 主题关键词
	 */
	public static final String topicExInfoUrl = AppServerHost + "ios/GetTopicExInfo?os=1";

	/**
	 * 主题详情
	 */
	public static final String topicInfoUrl = AppServerHost + "ios/GetTopicInfo?os=1";

	/**
	 * 辩论列表
	 */
	public static final String topicDebateListUrl = AppServerHost + "ios/GetTopicDebateList?os=1";

	/**
	 * 删除辩论
	 */
	public static final String topicDebateDeleteUrl = AppServerHost + "ios/GetTopicDebateDel?os=1";

	/**
	 * 添加辩论
	 */
	public static final String topicDebateAddUrl = AppServerHost + "ios/GetTopicDebateAdd?os=1";

	/**
	 * 微博解析列表
	 */
	public static final String topicMicroblogListUrl = AppServerHost + "ios/GetTopicMicroblogList?os=1";

	/**
	 * 解析点赞
	 */
	public static final String topicVoteUrl = AppServerHost + "ios/GetTopicVote?os=1";

}
