/*
 * Drives a teacher's task screen: it finds the user's classes (local database first, then the
 * network), selects the first one, then fetches either that class's task list or, for admins,
 * per-garden task summaries for a date. Every network call passes a RequestCallBack tagged with a
 * numeric request type, and onResponse branches on that number to update the shared lists and the
 * view. classCode, currentPosition and the three lists are shared state: request methods write
 * them and callbacks read them later, so each result depends on their values when the response
 * arrives.
 */
package com.elbevik.app.xuequ.task.presenter;

import android.content.Context;
import android.util.Log;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.dao.KindergartenClassDao;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.ConfigInfo;
import com.elbevik.app.xuequ.common.model.KindergartenClass;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.ConfigInfoUtil;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.TaskDatabase;
import com.elbevik.app.xuequ.task.api.TaskApi;
import com.elbevik.app.xuequ.task.dao.TaskDetailsDao;
import com.elbevik.app.xuequ.task.model.GardenTaskList;
import com.elbevik.app.xuequ.task.model.GardenTaskListChild;
import com.elbevik.app.xuequ.task.model.LastActivity;
import com.elbevik.app.xuequ.task.model.TaskDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师任务列表展示、Presenter
 */
public class TeacherTaskPresenter extends BasePresenter<TeacherTaskContract.View> implements TeacherTaskContract.Presenter {
    private Context context;
    private Account account;
    private String date;
    private String userId;
    /**
     * Overwritten by loadCachedClasses, selectFirstClass, loadTaskList and deleteTask; the type
     * 17 cache step reads whatever value it holds when that response is handled.
     */
    private String classCode;
    /**
     * Set by deleteTask and only read when a type 23 response arrives, where it is passed to
     * removeTask.
     */
    private int currentPosition;
    /**
     * When true, a synthetic garden entry with code "0" is put first in the class list, and admin
     * summaries are requested instead of the class task list.
     */
    private boolean isAdmin;//是否有权限
    private String schoolCode;
    private String gradeCode;

    private TaskApi taskApi;
    private CommonApi commonApi;
    private TaskDetailsDao taskDetailsDao;
    private KindergartenClassDao kindergartenClassDao;

    /**
     * These three lists keep their identity: callbacks clear and refill them in place, and the
     * getters hand out these same instances.
     */
    private List<TaskDetails> taskDetailsList = new ArrayList<>();
    private ArrayList<KindergartenClass> classList = new ArrayList<>();
    private List<GardenTaskList> gardenTaskList = new ArrayList<>();

    /**
     * userId, schoolCode and gradeCode are copied once from the stored login here; a later type
     * 257 account refresh stores new login info but does not update these fields.
     */
    public TeacherTaskPresenter(TeacherTaskContract.View view, Context context, boolean isAdmin, String date) {
        super(view);
        this.context = context;
        this.isAdmin = isAdmin;
        this.date = date;

        account = AccountLogic.getLoginInfo(context);
        userId = account.getUserid();
        schoolCode = account.getSchoolcode();
        gradeCode = account.getGrade();

        this.taskDetailsDao = TaskDatabase.getInstance(context).taskDetailsDao();
        this.kindergartenClassDao = AppDatabase.getDatabase(context).kindergartenClassDao();

        taskApi = new TaskApi();
        commonApi = CommonApi.getInstance();
    }

    @Override
    public void createView() {
        // Sets up the garden list and then the task list.
        getView().refreshGardenAdapter();
        getView().refreshTaskAdapter();
    }

    @Override
    public void loadConfigInfo() {
        // Type 281: onResponse stores the returned ConfigInfo only when the cast succeeds and the
        // value is non-null.
        CommonApi.getInstance().getConfigInfo(TAG, context, userId, new RequestCallBack<>(281));
    }

    @Override
    public void loadUserInfo() {
        // Type 257: the returned account gets the stored login name and password copied onto it
        // before it is saved, then updateUserScore is called; a null value throws inside the try,
        // so updateUserScore is skipped.
        taskApi.getAccount(TAG, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_INFO));
    }

    @Override
    public void loadCachedClasses() {
        // Reads the cached classes off the main thread. A query exception becomes null, which
        // onWorkExecute treats like an empty result.
        AppExecutors.getInstance().runWorker(new Worker<List<KindergartenClass>>() {
            @Override
            public List<KindergartenClass> doWork() {
                try {
                    //当前老师所在班级
                    List<KindergartenClass> kindergartenClassList = kindergartenClassDao.queryClassList(userId);
                    return kindergartenClassList;
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    return null;
                }
            }

            @Override
            public void onWorkExecute(List<KindergartenClass> result) {
                // With a non-empty result, classList is replaced and the first class is selected
                // at once, so the view has a class before the network answers.
                if (result != null && result.size() > 0) {
                    classList.clear();
                    classList.addAll(result);
                    classCode = classList.get(0).getVirtualClassCode();
                    selectFirstClass(classList);
                } else {
                    getView().showClassTitle(false, "");
                }
                // Always runs, cached or not, so the class list is fetched from the network (type
                // 49) every time.
                loadClassList(userId);
            }
        });
    }

    @Override
    public void loadLimitActivities(String userId) {
        // Shares type 81 with addShareScore, so both results are passed to
        // showLimitActivities.
        taskApi.getSpecialActivities(TAG, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIMIT_ACTIVITY));
    }

    @Override
    public void addShareScore(String userId) {
        commonApi.addShareScore(TAG, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_ADD_SHARE_SCORE));
    }

    @Override
    public void loadLatestActivity(String userId) {
        // Type 82: showLastActivity is called only when the returned value is non-null.
        taskApi.getLatestActivity(TAG, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_LAST_ACTIVITY_INFO));
    }

    @Override
    public void loadClassList(String userId) {
        commonApi.getClassList(TAG, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST_CLASS));
    }

    @Override
    public void loadTaskList(String schoolCode, String gradeCode, String classCode, String curUserId, int scrollRefresh) {
        this.classCode = classCode;
        // Only 2 keeps the inherited currentPage; any other value starts again from page 1. For
        // example, loadTaskList(..., 1) always requests page 1.
        if (scrollRefresh != 2) {
            currentPage = 1;
        }
        taskApi.getTeacherTaskList(TAG, schoolCode, gradeCode, classCode, curUserId, currentPage, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
    }

    @Override
    public void loadGardenTasks(String schoolCode, String userId, String date) {
        // Type 272: the response fills gardenTaskList with per-garden summaries for the given
        // date.
        taskApi.getAdminTaskList(TAG, userId, schoolCode, date, new RequestCallBack<>(272));
    }

    @Override
    public void deleteTask(int taskid, String classCode, int curPosition) {
        // Both values are kept so the type 23 response and the cache step can use them once the
        // server answers.
        currentPosition = curPosition;
        this.classCode = classCode;
        taskApi.deleteTask(TAG, taskid, classCode, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST_DEL));
    }

    /**
     * These getters return the live lists, so callers see changes made by later responses.
     */
    public ArrayList<KindergartenClass> getClassList() {
        return classList;
    }

    public List<GardenTaskList> getGardenTaskList() {
        return gardenTaskList;
    }

    public List<TaskDetails> getTaskDetailsList() {
        return taskDetailsList;
    }

    /**
     * One instance per request; requestType picks the branch in onResponse and the message chosen
     * in onError.
     */
    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {
        private int requestType;

        public RequestCallBack(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onStart() {
            // Returns early when isViewFinished() reports true; the loading text is shown only
            // otherwise. onResponse and onError use the same guard.
            if (getView().isViewFinished()) {
                return;
            }
            getView().showLoading(context.getString(R.string.load_data_start));
        }

        @Override
        public void onResponse(ApiResponseInfo<T> responseInfo) {
            if (getView().isViewFinished()) {
                return;
            }
            getView().hideLoading();
            if (requestType == CommonConst.REQUEST_CODE_LIST) {
                try {
                    PageInfo pageInfo = (PageInfo) responseInfo.getValue();
                    // The page info and taskDetailsList go to onDataResponse, along with a cache
                    // step that saves the list under type 2.
                    onDataResponse(taskDetailsList, pageInfo, new OnDataCacheListener<List<TaskDetails>>() {
                        @Override
                        public boolean cache(List<TaskDetails> attachments, String webData) {
                            // Clears the old rows for this user, class and type 2, then stamps
                            // each element of the presenter's taskDetailsList, not the attachments
                            // argument, with those keys so the rows can be found again by the same
                            // keys.
                            taskDetailsDao.deleteByUserClassAndType(userId, classCode, 2);
                            for (TaskDetails details : taskDetailsList) {
                                details.setUserId(userId);
                                details.setTypeId(2);
                                details.setClassId(classCode);
                            }
                            taskDetailsDao.insertAll(taskDetailsList);
                            return true;
                        }

                        @Override
                        public void onComplete(boolean isLocalData) {
                        }
                    });
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                // Runs after the try block, so progress is hidden and refreshing stops even if the
                // cast or caching throws.
                getView().refreshTaskAdapter();
                getView().stopRefreshing();
            } else if (requestType == CommonConst.REQUEST_CODE_LIST_CLASS) {
                try {
                    List<KindergartenClass> userClasses = (List<KindergartenClass>) responseInfo.getValue();
                    if (!StringUtil.isEmptyList(userClasses) && userClasses.size() > 0) {
                        if (isAdmin) {
                            // Prepending before selectFirstClass makes the garden entry the
                            // selected one. For example, classes [A, B] become [garden, A, B] and
                            // classCode becomes "0".
                            userClasses.add(0, createGardenClass());
                        }
                        getView().showClassTitle(true, userClasses.get(0).getVirtualClassName());
                        selectFirstClass(userClasses);
                        // This cache step returns false, unlike the task list step, and it saves
                        // classList, not the userClasses argument.
                        onDataResponse(classList, userClasses, new OnDataCacheListener<List<KindergartenClass>>() {
                            @Override
                            public boolean cache(List<KindergartenClass> be, String webData) {
                                kindergartenClassDao.deleteClassList(userId);
                                for (KindergartenClass kindergartenClass : classList) {
                                    kindergartenClass.setUserId(userId);
                                }
                                kindergartenClassDao.saveClassList(classList);
                                return false;
                            }

                            @Override
                            public void onComplete(boolean isLocalData) {
                            }
                        });
                        // Admins get the date-based summaries (type 272); others get page 1 of the
                        // task list for the classCode just set by selectFirstClass.
                        if (isAdmin) {
                            loadGardenTasks(schoolCode, userId, date);
                        } else {
                            loadTaskList(schoolCode, gradeCode, classCode, userId, 1);
                        }
                    } else {
                        getView().stopRefreshing();
                        getView().showClassTitle(false, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestType == CommonConst.REQUEST_CODE_LIST_DEL) {
                // currentPosition is the value stored by the last deleteTask call, not
                // necessarily the one that made this request.
                getView().removeTask(currentPosition);
                getView().showToast(CommonToast.ToastType.SUCCESS, context.getString(R.string.del_data_success));
            } else if (requestType == CommonConst.REQUEST_CODE_LAST_ACTIVITY_INFO) {
                LastActivity lastActivity = (LastActivity) responseInfo.getValue();
                if (lastActivity != null) {
                    getView().showLastActivity(lastActivity);
                }
            } else if (requestType == CommonConst.REQUEST_CODE_LIMIT_ACTIVITY) {
                // Unchecked raw cast; a null value is passed to showLimitActivities unchanged.
                List activities = (List) responseInfo.getValue();
                getView().showLimitActivities(activities);
            } else if (CommonConst.REQUEST_CODE_INFO == requestType) {
                try {
                    Account loginInfo = (Account) responseInfo.getValue();
                    loginInfo.setLoginUserName(AccountLogic.getLoginUsername(context));
                    loginInfo.setLoginPassword(AccountLogic.getLoginPasword(context));
                    AccountLogic.storeLoginInfo(context, loginInfo);
                    getView().updateUserScore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (281 == requestType) {
                ConfigInfo configInfo = null;
                try {
                    configInfo = (ConfigInfo) responseInfo.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A failed cast leaves configInfo null, so nothing is stored.
                if (configInfo != null) {
                    //应用模块配置信息
                    ConfigInfoUtil.storeConfigInfo(context, configInfo);
                }
            } else if (272 == requestType) {
                List<GardenTaskList> gardenTaskLists = (List<GardenTaskList>) responseInfo.getValue();
                try {
                    if (!StringUtil.isEmptyList(gardenTaskLists)) {
                        // The loop variable hides the field of the same name, so the field is
                        // reached through TeacherTaskPresenter.this below.
                        for (GardenTaskList gardenTaskList : gardenTaskLists) {
                            List<GardenTaskListChild> childs = gardenTaskList.getList();
                            // Each garden's rows get a header row in front and a total row at the
                            // end. For example, a list with count 5 and joinCount 30 ends with a
                            // total row holding "5" and "30".
                            childs.add(0, createTaskHeaderChild());
                            childs.add(createTotalChild(gardenTaskList));
                        }
                        // The field is replaced only when the response is non-empty; an empty
                        // response leaves the previous summaries in place.
                        TeacherTaskPresenter.this.gardenTaskList.clear();
                        TeacherTaskPresenter.this.gardenTaskList.addAll(gardenTaskLists);
                    }
                    getView().refreshGardenAdapter();
                    getView().stopRefreshing();
                } catch (Exception e) {
                    // If an element's getList() returns null, the exception is caught here, and
                    // the view gets the same calls as on success, with gardenTaskList left
                    // unchanged.
                    getView().refreshGardenAdapter();
                    getView().stopRefreshing();
                }
            }
        }

        @Override
        public void onError(int errorCode, String errorDetail, String messageCn) {
            if (getView().isViewFinished()) {
                return;
            }
            getView().hideLoading();
            getView().stopRefreshing();
            // A failed deletion (type 23) shows a warning toast; every other request type shows
            // the empty view.
            if (requestType != CommonConst.REQUEST_CODE_LIST_DEL) {
                getView().showEmptyView();
            } else {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.del_data_failure));
            }
        }
    }

    /**
     * Needs a non-empty list, since index 0 is read without a check; it updates the shared
     * classCode and marks only the first entry as checked.
     */
    private void selectFirstClass(List<KindergartenClass> classList) {
        KindergartenClass kindergartenClass = classList.get(0);
        String className = classList.get(0).getVirtualClassName();
        classCode = classList.get(0).getVirtualClassCode();
        kindergartenClass.setCheck(true);
        getView().showSelectedClass(className, classCode);
    }

    private KindergartenClass createGardenClass() {
        KindergartenClass kindergartenClass = new KindergartenClass();
        // The code "0" is what loadCachedClasses and selectFirstClass put into classCode when this
        // entry comes first.
        kindergartenClass.setVirtualClassCode("0");
        kindergartenClass.setVirtualClassName("园所");
        return kindergartenClass;
    }

    /**
     * Holds column titles instead of data, so the header row shows up inside each garden's child
     * list.
     */
    private GardenTaskListChild createTaskHeaderChild() {
        GardenTaskListChild gardenTaskListChild = new GardenTaskListChild();
        gardenTaskListChild.setClassName("班级");
        gardenTaskListChild.setCount("发布次数");
        gardenTaskListChild.setJoinCount("累计参与人数");
        return gardenTaskListChild;
    }

    /**
     * Counts are turned into strings by concatenation, so a 0 count becomes "0".
     */
    private GardenTaskListChild createTotalChild(GardenTaskList gardenTaskLists) {
        GardenTaskListChild gardenTaskListChild = new GardenTaskListChild();
        gardenTaskListChild.setClassName("总计");
        gardenTaskListChild.setCount(gardenTaskLists.getCount() + "");
        gardenTaskListChild.setJoinCount(gardenTaskLists.getJoinCount() + "");
        return gardenTaskListChild;
    }

    /**
     * Reads cached type 2 task rows for the current userId and classCode, keyed the same way the
     * type 17 cache step saves them.
     */
    private void loadLocalTaskDetails() {
        AppExecutors.getInstance().runWorker(new Worker<List<TaskDetails>>() {
            @Override
            public List<TaskDetails> doWork() {
                try {
                    //本地老师任务列表
                    List<TaskDetails> taskDetailsLists = taskDetailsDao.findByUserClassAndType(userId, classCode, 2);
                    return taskDetailsLists;
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                    return null;
                }
            }

            @Override
            public void onWorkExecute(List<TaskDetails> result) {
                // An empty or failed read leaves taskDetailsList and the progress state as they
                // were.
                if (result != null && result.size() > 0) {
                    taskDetailsList.clear();
                    taskDetailsList.addAll(result);
                    getView().refreshTaskAdapter();
                }
            }
        });
    }
}
