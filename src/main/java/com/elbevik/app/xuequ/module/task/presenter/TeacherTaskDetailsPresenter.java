/*
 * Backs a teacher's task detail screen: it first shows the task and its submitted homework from
 * the local database, then replaces them with server data fetched through TaskApi. Both sources
 * pass through createAttachments, which turns the task's attachment list into images or videos,
 * and createCommentList, which splits each homework's attachment string into a list. Server
 * replies reach RequestCallBack, which branches on the request code it was built with. The details
 * branch also writes the task back to the database on the executor. The getters hand out the same
 * list instances that later loads refill.
 */
package com.elbevik.app.xuequ.module.task.presenter;

import android.content.Context;
import android.util.Log;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.app.base.response.PageResult;
import com.elbevik.android.common.executor.AsyncExecutor;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.db.AppDatabase;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.module.common.manager.CommonApi;
import com.elbevik.app.xuequ.module.common.model.Video;
import com.elbevik.app.xuequ.module.task.dao.HomeworkDao;
import com.elbevik.app.xuequ.module.task.dao.TaskDetailsDao;
import com.elbevik.app.xuequ.module.task.manager.TaskApi;
import com.elbevik.app.xuequ.module.task.model.Homework;
import com.elbevik.app.xuequ.module.task.model.TaskAttachmentInfo;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师任务详情-Presenter
 * 
 */
public class TeacherTaskDetailsPresenter extends BasePresenter<TeacherTaskDetailsContract.View> implements TeacherTaskDetailsContract.Presenter {
	private Context mContext;
	private TaskDetailsDao taskDetailsDao;
	private HomeworkDao homeworkDao;
	private String userId;
	private String classId;
	private String taskId;
	/**
	 * 2 when the current task's attachments are images, 3 when they are videos, as set by
	 * createAttachments; it stays 0 until that first runs.
	 */
	private int attachmentType;

	/**
	 * These lists are cleared and refilled in place, never reassigned, so a reference obtained
	 * from a getter keeps seeing later loads.
	 */
	private List<Homework> submittedTasks = new ArrayList<Homework>();
	private ArrayList<String> images = new ArrayList<String>();
	private ArrayList<Video> videos = new ArrayList<Video>();

	/**
	 * Stays true until a non-null task arrives from the details request.
	 */
	private boolean isFirstTime = true;

	private TaskDetails currentTaskDetail;
	private int scrollRefresh = 0;
	private TaskApi taskApi;
	private CommonApi commonApi;

	public TeacherTaskDetailsPresenter(TeacherTaskDetailsContract.View view, Context context, String userId, String classId, String taskId,
			TaskDetails task) {
		super(view);

		this.mContext = context;
		this.userId = userId;
		this.classId = classId;
		this.taskId = taskId;
		this.currentTaskDetail = task;

		this.taskDetailsDao = AppDatabase.getDatabase(mContext).taskDetailsDao();
		this.homeworkDao = AppDatabase.getDatabase(mContext).homeworkDao();

		this.taskApi = new TaskApi(apiCenter);
		this.commonApi = CommonApi.getInstance(mContext);
	}

	@Override
	public void createView() {
		getView().refreshAdapter();
	}

	@Override
	public void loadDbData() {
		// The cache key uses type 2, the same typeId the details callback stamps before saving, so
		// this reads back what that branch cached.
		executor.execute(new AsyncExecutor.Worker<TaskDetails>() {
			@Override
			protected TaskDetails doInBackground() {
				TaskDetails mTaskDetails = null;
				try {
					// A taskId that is not numeric becomes 0, so the query then looks up task 0.
					int taskInt = StringUtil.toInt(taskId, 0);
					mTaskDetails = taskDetailsDao.queryTaskDetail(taskInt, userId, classId, 2);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
				return mTaskDetails;
			}

			@Override
			protected void onPostExecute(TaskDetails taskDetails) {
				// The value is null when nothing is cached or the query threw, and the view is
				// then left as it was.
				if (taskDetails != null) {
					// createAttachments reads currentTaskDetail, so the field must be assigned
					// before it is called.
					currentTaskDetail = taskDetails;
					createAttachments();
					getView().initViewPagerIndicator(taskDetails);
					getView().initTaskDetail(taskDetails);
				}
			}
		});

		executor.execute(new AsyncExecutor.Worker<List<Homework>>() {
			@Override
			protected List<Homework> doInBackground() {
				List<Homework> homeworks = null;
				try {
					homeworks = homeworkDao.queryHomeworkList(userId, StringUtil.toInt(taskId, 0));
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
				return homeworks;
			}

			@Override
			protected void onPostExecute(List<Homework> homeworks) {
				if (!StringUtil.isEmpty(homeworks)) {
					submittedTasks.clear();
					submittedTasks.addAll(homeworks);
					createCommentList();
				}
				// Runs even when no cached homework was found, so the adapter still draws its
				// current contents.
				getView().refreshAdapter();
			}
		});
	}

	/**
	 * 查询任务附件详情
	 * 
	 * @param userId
	 * @param taskId
	 * @param scrollRefresh
	 */
	@Override
	public void getTaskDetailList(String userId, String taskId, int scrollRefresh) {
		this.scrollRefresh = scrollRefresh;
		// Any value other than 2 restarts at page 1. A value of 2 keeps the current page number
		// for the next fetch.
		if (scrollRefresh != 2) {
			currentPage = 1;
		}
		this.taskApi.getTaskDetailList(TAG, userId, taskId, currentPage, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
	}
	
	/**
	 * 查询任务详情
	 * 
	 * @param userId
	 * @param taskId
	 */
	@Override
	public void getTaskDetail(String taskId, String userId) {
		this.taskApi.getTaskDetail(TAG, taskId, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_DETAILS));
	}

	@Override
	public void addShareScore(String userId) {
		this.commonApi.addShareScore(TAG, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_ADD_SHARE_SCORE));
	}

	public void createAttachments() {
		// attachment type "0" means images (2), anything else means videos (3)
		attachmentType = "0".equals(currentTaskDetail.getAttachmenttype()) ? 2 : 3;
		List<TaskAttachmentInfo> attachments = currentTaskDetail.getAttachmentlist();
		images.clear();
		videos.clear();
		if (!StringUtil.isEmpty(attachments)) {

			for (TaskAttachmentInfo t : attachments) {
				String videoPath = t.getVideo();

				if (attachmentType == 2) {
					images.add(t.getPic());
				} else {
					Video mVideo = new Video();
					mVideo.setTitle(t.getKj_Title());
					mVideo.setUrl(videoPath);
					mVideo.setVid(t.getId() + "");
					mVideo.setStored(false);
					mVideo.setNeedAddScore(false);
					mVideo.setShareurl(t.getShareurl());
					mVideo.setImgUrl(t.getPic());
					videos.add(mVideo);
				}
			}
			// Sets the same list object back on the task; the items themselves are not changed.
			currentTaskDetail.setAttachmentlist(attachments);
		}
	}

	public void createCommentList() {
		try {
			for (Homework homework : submittedTasks) {
				// A value such as "a.jpg|b.jpg" gives two entries. If the cast or the split
				// throws, the catch below ends the loop, and the remaining homework keeps its
				// previous attachments.
				List<String> attachments = StringUtil.getUrlStrList(homework.getAttachment(), "\\|");
				if (!StringUtil.isEmpty(attachments)) {
					homework.setAttachments((ArrayList<String>) attachments);
				}
			}
		} catch (Exception ex) {
		}
	}

	public int getAttachmentType() {
		return attachmentType;
	}

	public ArrayList<String> getImages() {
		return images;
	}

	public ArrayList<Video> getVideos() {
		return videos;
	}

	public List<Homework> getSubmittedTasks() {
		return submittedTasks;
	}

	public TaskDetails getCurrentTaskDetail() {
		return currentTaskDetail;
	}

	public boolean isFirstTime() {
		return isFirstTime;
	}

	class RequestCallBack<T> extends ApiRequestListener<ApiResponse<T>> {
		private int type;

		public RequestCallBack(int type) {
			super();
			this.type = type;
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onError(int code, String msg, String errorMsg) {
			// Every failure, whatever its request type, only ends the view's refresh indicator.
			getView().refreshComplete();
		}

		@Override
		public void onResponse(ApiResponse<T> response) {
			try {
				if (type == CommonConst.REQUEST_CODE_LIST) {
					getView().refreshComplete();
					// Relies on the list request returning a PageResult of homework. A
					// ClassCastException here is caught by the outer handler.
					PageResult<List<Homework>> list = (PageResult<List<Homework>>) response.getValue();
					onDataResponse(submittedTasks, list, new OnDataCacheListener<List<Homework>>() {
						@Override
						public boolean cache(List<Homework> list, String message) {
							int classInt = StringUtil.toInt(taskId, 0);
							// Old cached homework for this user and task id is deleted before the
							// current list is saved, so the cache holds only the latest server
							// result.
							homeworkDao.deleteCoursewareList(userId, classInt);

							// Stamps every item held in submittedTasks with the task id and user,
							// matching the keys that loadDbData's queryHomeworkList reads by.
							for (Homework homework : submittedTasks) {
								homework.setActivityId(StringUtil.toInt(taskId, 0));
								homework.setUserId(userId);
							}

							homeworkDao.saveHomeworkList(submittedTasks);
							return true;
						}

						@Override
						public void onComplete(boolean success) {

						}
					});
					// Newly received homework still has raw attachment strings, so they are split
					// again before the adapter redraws.
					createCommentList();
					getView().refreshAdapter();
				} else if (type == CommonConst.REQUEST_CODE_DETAILS) {
					getView().refreshComplete();
					TaskDetails task = (TaskDetails) response.getValue();
					if (task != null) {
						isFirstTime = false;
						currentTaskDetail = task;
						// userId, classId and type 2 match the queryTaskDetail arguments in
						// loadDbData, so the saved row can be found again on the next launch.
						currentTaskDetail.setUserId(userId);
						currentTaskDetail.setClassId(classId);
						currentTaskDetail.setTypeId(2);
						createAttachments();
						getView().initViewPagerIndicator(task);
						getView().initTaskDetail(task);
						// The save runs on the executor with no onPostExecute, so a write failure
						// is only logged.
						executor.execute(new AsyncExecutor.Worker<Boolean>() {
							@Override
							protected Boolean doInBackground() {
								try {
									taskDetailsDao.saveTaskDetail(currentTaskDetail);
								} catch (Exception e) {
									Log.d(TAG, Log.getStackTraceString(e));
								}
								return null;
							}
						});
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
