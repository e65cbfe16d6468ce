/*
 * Wraps one Realm opened on the constructing thread and offers create, read, update and delete for
 * RealmData rows in two styles. Asynchronous transactions only log their outcome, except a
 * successful update, which is also posted on EventBus. Synchronous transactions run on the calling
 * thread, roll back on a RuntimeException and rethrow it. The async task handles and the live
 * query are kept in fields so cancel() can stop them, and oldData/newData carry text from the
 * update transaction into later log lines. close() releases the Realm, and no other method may run
 * after it.
 */
package apst.to.mig.android_orderedmore2_apst.realm;

import android.content.Context;

import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RealmHelper {
    // 异步事务
    private RealmAsyncTask addRealmTask; // 添加事务
    /**
     * Each task field keeps only the latest handle, so starting a second async add, delete or
     * update replaces the reference and cancel() can stop only the newest one.
     */
    private RealmAsyncTask deleteRealmTask;// 删除事务
    private RealmAsyncTask updateRealmTask; // 更新事务

    /**
     * Result set of the latest findAllAsync; it is kept so its change listener can be removed
     * before a new one is attached.
     */
    private RealmResults<RealmData> allAsync;
    /**
     * Shared by queryRealmDataTask and its change listener, both of which overwrite it.
     */
    private RealmData realmData;
    /**
     * 数据库的名字
     */
    public static final String DB_NAME = "myRealm.realm";
    /**
     * volatile so the double-checked lock in getRealmHelper never hands out a partly built
     * instance.
     */
    private static volatile RealmHelper mRealmHelper = null;
    /**
     * Set from the first context passed to getRealmHelper; later calls ignore their argument.
     */
    private final Context context;
    /**
     * Realm instances are thread-confined, so every synchronous method must run on the thread that
     * built this helper.
     */
    private Realm mRealm;

    /**
     * Written inside the update transaction's execute and read by the success and error callbacks
     * of both update and add, so add's log lines show the last update's text.
     */
    private String oldData = "";
    private String newData = "";

    // 获取实例
    public static RealmHelper getRealmHelper(Context ctx) {
        if (mRealmHelper == null) {
            // 加锁
            synchronized (RealmHelper.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two helpers.
                if (mRealmHelper == null) {
                    mRealmHelper = new RealmHelper(ctx);
                }
            }
        }
        return mRealmHelper;
    }

    // 构造函数中初始化数据库
    public RealmHelper(Context context) {
        this.context = context;
        // Needs the default Realm configuration to be set up earlier; otherwise this call throws
        // and no helper is built.
        mRealm = Realm.getDefaultInstance();
    }


    // 异步写入
    public void addRealmDataTasl(final List<RealmData> realmData) {

        // Runs execute on a background Realm, then calls onSuccess or onError on the calling
        // thread, which needs a Looper.
        addRealmTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Copies each list element as a new row; an id already stored breaks the primary
                // key, rolls back the whole batch and goes to onError.
                realm.copyToRealm(realmData);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // The null and size checks only guard the log lines that read element 0.
                if (realmData == null || realmData.size() == 0) {
                    LogUtils.e("存入前realmData集合为空调用onSuccess()方法");
                } else {
                    LogUtils.e("根据id：" + realmData.get(0).getId() + "增加成功");
                    LogUtils.e("旧信息:" + oldData + "\n增加成功\n"
                            + "新信息："+ newData);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                if (realmData == null || realmData.size() == 0) {
                    LogUtils.e("存入前realmData集合为空调用onError()方法错误日志为："
                            + error.getLocalizedMessage());
                } else {
                    LogUtils.e("根据id：" + realmData.get(0).getId() + "增加失败");
                    LogUtils.e("旧信息:" + oldData +"\n增加失败\n"
                            + "新信息："+ newData);
                }
            }
        });


    }

    // 异步删除
    public void deleteRealmDataTask(final String id) {
        deleteRealmTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // If no row has this id, findFirst returns null, the next call throws, the
                // transaction is rolled back and onError runs with that exception.
                RealmData realmData = realm.where(RealmData.class).equalTo("id", id).findFirst();
                realmData.deleteFromRealm();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                LogUtils.e("根据id：" + id + "删除成功");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                LogUtils.e("根据id：" + id + "删除失败错误日志为：" + error.getLocalizedMessage());
            }
        });
    }

    // 异步更新
    public void updateRealmDataTask(final String id, final String headimgurl, final String nickName, final int sex,
                                    final int uid, final String mobile) {

        updateRealmTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A missing id leads to the same rollback and onError path as in
                // deleteRealmDataTask.
                RealmData realmData = realm.where(RealmData.class).equalTo("id", id).findFirst();
                // oldData is taken before the setters run, so the log can show the row before and
                // after the change.
                oldData = realmData.toString();
                realmData.setHeadimgurl(headimgurl);
                realmData.setNickName(nickName);
                realmData.setGender(sex);
                realmData.setUid(uid);
                realmData.setMobile(mobile);
                // All five fields are overwritten, even with unchanged values, while id stays as
                // it was.
                newData = realmData.toString();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Subscribers to MessageEvents learn of the change only after the commit has
                // succeeded.
                EventBus.getDefault().post(new MessageEvents("user_information","user_information"));
                LogUtils.e("根据id：" + id + "修改成功");
                LogUtils.e("旧信息:" + oldData + "\n修改成功\n" + newData);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                LogUtils.e("旧信息:" + oldData +  id + "修改失败错误日志为：" + error.getLocalizedMessage());
            }
        });
    }

    // 异步查询
    public RealmData queryRealmDataTask() {

        // 所有查询
        if (allAsync != null) {
            // Removing the old listeners first stops earlier queries from firing again after
            // allAsync is replaced.
            allAsync.removeAllChangeListeners();
        }
        allAsync = mRealm.where(RealmData.class).findAllAsync();
        allAsync.addChangeListener(new RealmChangeListener<RealmResults<RealmData>>() {
            @Override
            public void onChange(RealmResults<RealmData> element) {
                // Sorting is by id as text, so "10" comes before "9". The listener only logs the
                // rows it sees.
                RealmResults<RealmData> element1 = element.sort("id");
                List<RealmData> realmDataList = mRealm.copyFromRealm(element1);
                String allData = "";
                if (realmDataList == null || realmDataList.size() == 0) {
                } else {
                    for (int i = 0; i < realmDataList.size(); i++) {
                        realmData = realmDataList.get(i);
                        if (realmData != null) {
                            allData += realmData.toString();
                            LogUtils.e("异步查询到的所有数据：" + allData);
                        } else {
                            LogUtils.e("异步查询到的所有数据：" + "realmData为null");
                        }
                    }
                }
            }
        });

        // The returned value comes from this synchronous query, not from the async listener. With
        // ids "1", "2" and "10", the sort gives "1", "10", "2", so "2" is returned.
        RealmResults<RealmData> sortedNow = mRealm.where(RealmData.class).findAll().sort("id");
        // copyFromRealm detaches the row, so the result stays readable after close, but edits to
        // it are not saved. An empty table gives null.
        realmData = sortedNow.isEmpty() ? null : mRealm.copyFromRealm(sortedNow.last());
        if (realmData == null) {
            return null;
        }
        return realmData;
    }

    // 标识查询
    public RealmData queryRealmDataById(String id) {
        // Returns a managed object, not a copy: it is valid only on this thread while the Realm
        // stays open, and it is null when no row matches.
        RealmData realmData = mRealm.where(RealmData.class).equalTo("id", id).findFirst();
        if (realmData != null) {
            LogUtils.e("数据库查询的数据为：" + realmData.toString());
        } else {
            LogUtils.e("queryRealmDataById：" + "null");
        }
        return realmData;
    }

    // 插入数据
    public void addRealmData(RealmData realmData) {
        mRealm.beginTransaction();
        try {
            // If the copy or the commit throws, cancelTransaction ends the open transaction before
            // rethrowing. Otherwise the next beginTransaction would fail, because Realm does not
            // allow nested transactions.
            mRealm.copyToRealm(realmData);
            mRealm.commitTransaction();
        } catch (RuntimeException e) {
            mRealm.cancelTransaction();
            throw e;
        }
    }

    // 根据id删除对应的数据
    public void deleteRealmData(String id) {
        // The lookup runs before the transaction begins. A null result makes deleteFromRealm throw
        // inside try, so the transaction is cancelled and the exception rethrown.
        RealmData realmData = mRealm.where(RealmData.class).equalTo("id", id).findFirst();
        mRealm.beginTransaction();
        try {
            realmData.deleteFromRealm();
            mRealm.commitTransaction();
        } catch (RuntimeException e) {
            mRealm.cancelTransaction();
            throw e;
        }
    }

    // 替换当前id对应的数据
    public void updateRealmData(String id, String newName) {
        // Changes only the nickname; a missing id ends in the same cancel-and-rethrow path as
        // deleteRealmData.
        RealmData realmData = mRealm.where(RealmData.class).equalTo("id", id).findFirst();
        // 开始事务
        mRealm.beginTransaction();
        try {
            // 更新内容
            realmData.setNickName(newName);
            // 提交事务
            mRealm.commitTransaction();
        } catch (RuntimeException e) {
            mRealm.cancelTransaction();
            throw e;
        }
    }

    // 查询所有数据
    public List<RealmData> queryAllRealmData() {
        RealmResults<RealmData> realmResults = mRealm.where(RealmData.class).findAll();
        RealmResults<RealmData> sorted = realmResults.sort("id");
        // Returns detached copies sorted by id as text; an empty table gives an empty list.
        return mRealm.copyFromRealm(sorted);
    }

    // 按年龄查询
    public List<RealmData> queryRealmDataByAge(int age) {
        RealmResults<RealmData> realmResults = mRealm.where(RealmData.class)
                .equalTo("age", age).findAll();
        List<RealmData> realmData = mRealm.copyFromRealm(realmResults);
        return realmData;
    }

    // 检查数据是否存在
    public boolean isRealmDataExist(String id) {
        // Runs a full lookup only to test for a row, so it is cheaper to call queryRealmDataById
        // once when the row itself is needed.
        RealmData realmData = mRealm.where(RealmData.class).equalTo("id", id).findFirst();
        return realmData != null;
    }

    // 获取Realm实例
    public Realm getRealm() {
        // Hands out the shared instance, so closing it here also closes it for this helper.
        return mRealm;
    }

    // 关闭Realm
    public void close() {
        // The singleton keeps returning this helper after close, but its Realm cannot be used
        // again.
        if (mRealm != null) {
            mRealm.close();
        }
    }

    // 取消异步事务
    public void cancel() {
        // Each check skips tasks that were never started or are already cancelled. The Realm stays
        // open; close() is separate.
        if (addRealmTask != null && !addRealmTask.isCancelled()) {
            addRealmTask.cancel();
        }
        if (deleteRealmTask != null && !deleteRealmTask.isCancelled()) {
            deleteRealmTask.cancel();
        }
        if (updateRealmTask != null && !updateRealmTask.isCancelled()) {
            updateRealmTask.cancel();
        }
        // The listener is removed but allAsync stays set, so a later queryRealmDataTask still
        // clears it.
        if (allAsync != null) {
            allAsync.removeAllChangeListeners();
        }
    }
}
