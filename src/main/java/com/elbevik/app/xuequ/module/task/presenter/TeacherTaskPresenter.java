/*
 * Drives a teacher's task list screen, grouped by class. loadDbData reads the cached classes,
 * makes the first one current, and then loadDbListData shows that class's cached tasks. Every
 * network call through TaskApi and CommonApi reports to RequestCallBack, which branches on its
 * request code. A non-empty class list reply selects the first class and immediately requests page
 * 1 of its tasks, and the task list reply is cached under the current classId. The fields classId
 * and curPosition are written by the request methods and read later by the callbacks, so each
 * reply uses whatever values the most recent call left.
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
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.common.dao.KindergartenClassDao;
import com.elbevik.app.xuequ.module.common.manager.CommonApi;
import com.elbevik.app.xuequ.module.common.model.KindergartenClass;
import com.elbevik.app.xuequ.module.task.dao.TaskDetailsDao;
import com.elbevik.app.xuequ.module.task.manager.TaskApi;
import com.elbevik.app.xuequ.module.task.model.LastActivity;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师任务列表-Presenter
 * 
 */
public class TeacherTaskPresenter extends BasePresenter<TeacherTaskContract.View> implements
		TeacherTaskContract.Presenter {
	private Context mContext;
	private TaskDetailsDao taskDetailsDao;
	private KindergartenClassDao kindergartenClassDao;
	private String userId;
	private String schoolCode;
	private String classId;
	private String gradeCode;
	/**
	 * Index in teacherTasks of the task whose deletion is pending. The delete reply removes the
	 * item at this index.
	 */
	private int curPosition;

	private List<TaskDetails> teacherTasks = new ArrayList<TaskDetails>();
	private List<KindergartenClass> classes = new ArrayList<>();

	private boolean isFirstTime = true;
	/**
	 * Ensures the loading indicator is shown only for the first task list request this presenter
	 * makes.
	 */
	private boolean isFirstLoading = true;
	private TaskApi taskApi;
	private CommonApi commonApi;

	public TeacherTaskPresenter(TeacherTaskContract.View view, Context context, String userId, String schoolCode,
			String gradeCode) {
		super(view);

		this.mContext = context;
		this.userId = userId;
		this.schoolCode = schoolCode;
		this.gradeCode = gradeCode;
		this.taskDetailsDao = AppDatabase.getDatabase(mContext).taskDetailsDao();
		this.kindergartenClassDao = AppDatabase.getDatabase(mContext).kindergartenClassDao();
		this.taskApi = new TaskApi(apiCenter);
		this.commonApi = CommonApi.getInstance(mContext);
	}

	@Override
	public void createView() {
		getView().refreshAdapter();
	}

	@Override
	public void loadDbData() {
		executor.execute(new AsyncExecutor.Worker<List<KindergartenClass>>() {
			@Override
			protected List<KindergartenClass> doInBackground() {
				List<KindergartenClass> kindergartenClasss = null;
				try {
					kindergartenClasss = kindergartenClassDao.getByUserId(userId);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
				return kindergartenClasss;
			}

			@Override
			protected void onPostExecute(List<KindergartenClass> kindergartenClasss) {
				if (!StringUtil.isEmpty(kindergartenClasss)) {
					classes.clear();
					classes.addAll(kindergartenClasss);
					// The first class becomes current before loadDbListData runs, so the cached
					// task query uses its code.
					classId = classes.get(0).getVirtualClassCode();
					loadDbListData();
					initClassName(classes);
				} else {
					// With no cached classes, the class arrow is hidden and the task list is not
					// loaded.
					getView().showIvArrow(false, "");
				}
			}
		});
	}

	private void loadDbListData() {
		executor.execute(new AsyncExecutor.Worker<List<TaskDetails>>() {
			@Override
			protected List<TaskDetails> doInBackground() {
				List<TaskDetails> teaTaskDetails = null;
				try {
					// Type 2 matches the typeId stamped on tasks before they are saved in the list
					// reply's cache step.
					teaTaskDetails = taskDetailsDao.queryTaskDetailsList(userId, classId, 2);
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
				return teaTaskDetails;
			}

			@Override
			protected void onPostExecute(List<TaskDetails> teaTaskDetails) {
				// A null result (including a failed query) or an empty result shows the empty UI
				// and leaves teacherTasks as it was.
				if (!StringUtil.isEmpty(teaTaskDetails) && teaTaskDetails.size() > 0) {
					getView().showContentUI(true);
					teacherTasks.clear();
					teacherTasks.addAll(teaTaskDetails);
					getView().refreshAdapter();
				} else {
					getView().showContentUI(false);
				}
			}
		});
	}

	@Override
	public void getClassList(String userId) {
		this.taskApi.getClassList(TAG, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST_CLASS));
	}

	/**
	 * 老师列表
	 * 
	 * @param schoolCode
	 * @param gradeCode
	 * @param classId
	 * @param userid
	 * @param refreshType
	 * @param isPullDownUpdata
	 */
	@Override
	public void getTeacgerList(String schoolCode, String gradeCode, String classId, String userid, int refreshType,
			int isPullDownUpdata) {
		// Stored so that the cache step of the reply deletes and saves tasks under this class.
		this.classId = classId;
		// A value of 2 keeps currentPage so the next page is fetched. Any other value restarts at
		// page 1.
		if (isPullDownUpdata != 2) {
			// refresh or init
			currentPage = 1;
		}
		this.taskApi.getTeacgerList(TAG, schoolCode, gradeCode, classId, userid, currentPage, refreshType, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
	}

	/**
	 * 老师任务删除
	 * 
	 * @param ActivityId
	 * @param virtualClassCode
	 * @param curPosition
	 */
	@Override
	public void getTeacgerTaskDel(int ActivityId, String virtualClassCode, int curPosition) {
		// Only the latest call's position and class are kept for the reply to use.
		this.curPosition = curPosition;
		this.classId = virtualClassCode;
		this.taskApi.getTeacgerTaskDel(TAG, ActivityId, virtualClassCode, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST_DEL));
	}
	
	@Override
	public void getLimitActivity(String userId) {
		this.taskApi.getLimitActivity(TAG, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIMIT_ACTIVITY));
	}

	@Override
	public void addShareScore(String userId) {
		this.commonApi.addShareScore(TAG, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_ADD_SHARE_SCORE));
	}
	
	@Override
	public void getLastActivityInfo(String userId) {
		this.commonApi.getLastActivityInfo(TAG, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_LAST_ACTIVITY_INFO));
	}
	
	@Override
	public void getUserInfo() {
		this.taskApi.getUseInfo(TAG, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_INFO));
	}

	private void initClassName(List<KindergartenClass> list) {
		// Needs a non-empty list, because get(0) throws otherwise. Both callers check for that
		// first. The first class is marked checked and becomes the current classId.
		KindergartenClass kindergartenClass = list.get(0);
		String mVirtualClassName = list.get(0).getVirtualClassName();
		classId = list.get(0).getVirtualClassCode();
		kindergartenClass.setCheck(true);
		getView().initClassName(mVirtualClassName, classId);
	}

	public List<KindergartenClass> getClasses() {
		return classes;
	}

	public List<TaskDetails> getTeacherTasks() {
		return teacherTasks;
	}

	public boolean isFirstTime() {
		return isFirstTime;
	}

	private void showEmptyLayout() {
		// Clearing before the refresh makes the adapter show no stale tasks behind the empty
		// layout.
		teacherTasks.clear();
		getView().refreshAdapter();
		getView().showContentUI(false);
	}

	class RequestCallBack<T> extends ApiRequestListener<ApiResponse<T>> {
		private int type;

		public RequestCallBack(int type) {
			super();
			this.type = type;
		}

		@Override
		public void onStart() {
			// Once the view reports it is finishing, callbacks touch no UI.
			if (getView().isFinish()) {
				return;
			}

			if (type == CommonConst.REQUEST_CODE_LIST && isFirstLoading) {
				getView().showLoading();
				isFirstLoading = false;
			}
		}

		@Override
		public void onError(int code, String msg, String errorMsg) {
			if (getView().isFinish()) {
				return;
			}

			getView().hideLoading();
			getView().refreshComplete();

			// Delete failures show a toast, and class or list failures show the empty layout.
			// Other request types only end loading and refresh.
			if (type == CommonConst.REQUEST_CODE_LIST_DEL) {
				getView().showToast(mContext.getString(R.string.del_data_failure));
			} else if (type == CommonConst.REQUEST_CODE_LIST_CLASS) {
				showEmptyLayout();
			} else if (type == CommonConst.REQUEST_CODE_LIST) {
				showEmptyLayout();
			}
		}

		@Override
		public void onResponse(ApiResponse<T> response) {
			if (getView().isFinish()) {
				return;
			}

			getView().hideLoading();

			if (type == CommonConst.REQUEST_CODE_LIST) {
				getView().refreshComplete();
				try {
					PageResult<List<TaskDetails>> list = (PageResult<List<TaskDetails>>) response.getValue();
					// Kept for the delete branch, which uses it to decide whether later pages may
					// still hold tasks.
					totalPage = list.getTotalPage();
					List<TaskDetails> taskDetailss = list.getList();
					// An empty first page shows the empty UI without clearing teacherTasks. An
					// empty later page still goes through onDataResponse.
					if (taskDetailss.size() == 0 && currentPage == 1) {
						getView().showContentUI(false);
					} else {
						onDataResponse(teacherTasks, list, new OnDataCacheListener<List<TaskDetails>>() {
							@Override
							public boolean cache(List<TaskDetails> list, String message) {
								// The cache for this user, class and type 2 is replaced: old rows
								// are deleted, then every held task is stamped with the same keys
								// and saved.
								taskDetailsDao.deleteTaskDetail(userId, classId, 2);
								for (TaskDetails task : teacherTasks) {
									task.setUserId(userId);
									task.setTypeId(2);
									task.setClassId(classId);
								}
								taskDetailsDao.saveTaskDetailsList(teacherTasks);
								return true;
							}

							@Override
							public void onComplete(boolean success) {

							}
						});
						getView().refreshAdapter();
						getView().showContentUI(true);
						getView().refreshComplete();
					}

				} catch (Exception ex) {
					// Any exception here, such as a null page or list, shows the empty UI.
					getView().showContentUI(false);
				}

			}else if (type == CommonConst.REQUEST_CODE_LIST_CLASS) {
				try {
					List<KindergartenClass> clazz = (List<KindergartenClass>) response.getValue();
					if (!StringUtil.isEmpty(clazz) && clazz.size() > 0) {
						getView().showIvArrow(true, clazz.get(0).getVirtualClassName());
						initClassName(clazz);
						onDataResponse(classes, clazz, new OnDataCacheListener<List<KindergartenClass>>() {
							@Override
							public boolean cache(List<KindergartenClass> list, String message) {
								kindergartenClassDao.deleteByUserId(userId);
								// The loop variable shadows the field: inside the loop classes is
								// one item, while insertAll below receives the field list.
								for (KindergartenClass classes : classes) {
									classes.setUserId(userId);
								}
								kindergartenClassDao.insertAll(classes);

								return false;
							}

							@Override
							public void onComplete(boolean success) {

							}
						});

						isFirstTime = false;
						// Chains to page 1 of the newly selected class's tasks, because the final
						// argument 1 is not 2.
						getTeacgerList(schoolCode, gradeCode, classId, userId, 10, 1);

					} else {
						getView().refreshComplete();
						getView().showIvArrow(false, "");
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else if (type == CommonConst.REQUEST_CODE_LIST_DEL) {
				// For example, deleting the last task while totalPage is 3 empties the list, so
				// the view is asked to update instead of showing the empty UI.
				teacherTasks.remove(curPosition);
				getView().refreshAdapter();
				if (teacherTasks.size() == 0) {
					if (totalPage > 1) {
						getView().updateUI();
					} else {
						getView().showContentUI(false);
					}
				}

				getView().showToast(mContext.getString(R.string.del_data_success));
			} else if (type == CommonConst.REQUEST_CODE_LIMIT_ACTIVITY) {
				// Unchecked cast. The limit-activity reply is expected to be a list of strings.
				List<String> list = (List<String>) response.getValue();
				getView().showLimitActivity(list);
			} else if (type == CommonConst.REQUEST_CODE_LAST_ACTIVITY_INFO) {
				LastActivity act = (LastActivity) response.getValue();
				if (act != null) {
					getView().showLastActivityInfo(act);
				}
			} else if (type == CommonConst.REQUEST_CODE_INFO) {
				try {
					Account info = (Account) response.getValue();
					if (info != null) {
						// The fresh account is stored before the view is asked to update the
						// score, so the view can show the stored value.
						AccountLogic.storeLoginInfo(mContext, info);
						getView().updateUserScore();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

}
