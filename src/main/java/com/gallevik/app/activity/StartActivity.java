/*
 * Splash screen that checks connectivity and then takes one of two paths. On a first launch it
 * starts WriteDBService and opens the index page; otherwise it restores the saved UserData and
 * tries a quick login with its stored meta seed before going home. Dictionary data from the
 * presenters is written to local databases on a background task. Each write stage is reported by
 * arg1 code to the main-thread handler, which moves the progress bar and stores per-stage finish
 * flags. initView must run first, because it creates the presenters, spUtils and logo that every
 * later step uses.
 */
package com.gallevik.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarBrandBean;
import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.bean.OrderFormConfigBean;
import com.gallevik.app.bean.UserBean;
import com.gallevik.app.bean.UserData;
import com.gallevik.app.database.CarSeriesDBHelper;
import com.gallevik.app.database.CarSubBrandDBHelper;
import com.gallevik.app.database.RegionDBHelper;
import com.gallevik.app.eventbus.LoginSuccessEvent;
import com.gallevik.app.eventbus.WriteDbSuccessEvent;
import com.gallevik.app.http.Security;
import com.gallevik.app.mvp.model.IPreparationDataModel;
import com.gallevik.app.mvp.model.imp.PreparationDataModelImp;
import com.gallevik.app.mvp.presenter.IAdministrativeRegionPresenter;
import com.gallevik.app.mvp.presenter.ICarbrandPresenter;
import com.gallevik.app.mvp.presenter.ILoginPresenter;
import com.gallevik.app.mvp.presenter.IOrderFormConfigPresenter;
import com.gallevik.app.mvp.presenter.IUserInfoPresenter;
import com.gallevik.app.mvp.presenter.imp.AdministrativeRegionPresenterImp;
import com.gallevik.app.mvp.presenter.imp.CarBrandPresenterImp;
import com.gallevik.app.mvp.presenter.imp.LoginPresenterImp;
import com.gallevik.app.mvp.presenter.imp.OrderFormConfigPresenterImp;
import com.gallevik.app.mvp.presenter.imp.UserInfoPresenterImp;
import com.gallevik.app.mvp.view.IAdministrativeRegionView;
import com.gallevik.app.mvp.view.ICarbrandView;
import com.gallevik.app.mvp.view.IOrderFormConfigView;
import com.gallevik.app.mvp.view.IPreparationDataView;
import com.gallevik.app.mvp.view.IUserInfoView;
import com.gallevik.app.mvp.view.IloginView;
import com.gallevik.app.service.WriteDBService;
import com.gallevik.app.utils.L;
import com.gallevik.app.utils.NetUtils;
import com.gallevik.app.utils.SPUtils;
import com.gallevik.app.utils.resume.AppStatusConstant;
import com.gallevik.app.utils.resume.AppStatusManager;
import com.gallevik.app.widget.HoloCircularProgressBar;
import com.lc.tsnackbar.TSnackbar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

public class StartActivity extends BaseActivity implements
		IloginView,
		IOrderFormConfigView,
		ICarbrandView,
		IUserInfoView,
		IPreparationDataView,
		IAdministrativeRegionView {
	/**
	 * Result of checkNet; judgeFirst only compares against NONE, so WIFI and LTE lead to the same
	 * path.
	 */
	private enum NetState {WIFI, LTE, NONE}

	/**
	 * Kind of splash ad; loadAd returns Video in every case.
	 */
	private enum Ad_Type {Image, Video, not}

	private ImageView logo;
	private ProgressBar mProgress;
	private TextView mLoadState;
	private VideoView mAdVideo;
	private HoloCircularProgressBar mAdProgress;
	private Button mPassAd;
	/**
	 * Created in initVideo; calling setPlaying(false) on it is the only way its polling loop ends.
	 */
	private UpdateVideoProgress mUpdateVideoProgressThread;
	/**
	 * Pause in milliseconds before leaving for home, used by both toHomePage and onGetUserInfo.
	 */
	private long delayMillis = 1000;

	/**
	 * Message arg1 codes dispatched by handler, so they must stay distinct; CODE_AUTH_EXPIRE also
	 * serves as the request code for LoginActivity.
	 */
	private static final int CODE_REGION_FINISH = 0;
	private static final int CODE_SUBBRAND_FINISH = 1;
	private static final int CODE_SERIES_FINISH = 2;
	private static final int CODE_TO_LOGIN = 3;
	private static final int CODE_ERROR = 4;
	private static final int CODE_UPDATE_AD_PROGRESS = 5;
	public static final int CODE_AUTH_EXPIRE = 6;
	/**
	 * Preference keys marking each finished database write; checkData reads them so only the
	 * missing stages are fetched again.
	 */
	private static final String KEY_REGION_FINISH = "region_written_finish";
	private static final String KEY_SUBBRAND_FINISH = "subbrand_written_finish";
	private static final String KEY_SERIES_FINISH = "series_written_finish";
	private IOrderFormConfigPresenter mOrderConfigPresenter;
	private IPreparationDataModel mPreparationDataModel;
	private ICarbrandPresenter mCarbrandPresenter;
	private IAdministrativeRegionPresenter mRegionPresenter;
	private ILoginPresenter loginPresenter;
	private IUserInfoPresenter mUserPresenter;
	private SPUtils spUtils;

	/**
	 * Animates on API 24 and above. Reaching 100 clears is_user_first_login, so the next launch
	 * takes the login path in isFirstLaunch instead of the first-launch path.
	 */
	private void setProgressValue(int progress) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			mProgress.setProgress(progress, true);
		} else {
			mProgress.setProgress(progress);
		}
		if (progress == 100) {
			spUtils.putBoolean("is_user_first_login", false);
		}
	}

	/**
	 * Built when the activity is instantiated on the main thread, so messages from SaveDataThread
	 * and UpdateVideoProgress are handled where views may be touched; returning true marks each
	 * message as consumed.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Dispatches on arg1, not on what; arg2 carries the video position only for
			// CODE_UPDATE_AD_PROGRESS.
			switch (msg.arg1) {
				case CODE_REGION_FINISH:
					setProgressValue(50);
					spUtils.putBoolean(KEY_REGION_FINISH, true);
					break;
				case CODE_SUBBRAND_FINISH:
					setProgressValue(80);
					spUtils.putBoolean(KEY_SUBBRAND_FINISH, true);
					break;
				case CODE_SERIES_FINISH:
					setProgressValue(100);
					spUtils.putBoolean(KEY_SERIES_FINISH, true);
					break;
				case CODE_TO_LOGIN:
					login();
					break;
				case CODE_ERROR:
					toLogin();
					break;
				case CODE_UPDATE_AD_PROGRESS:
					BigDecimal total = new BigDecimal(mAdVideo.getDuration());
					BigDecimal cur = new BigDecimal(msg.arg2);
					// Fraction played, to 10 decimals with half-up rounding; for example, position
					// 1500 of a 6000 ms video gives 0.2500000000, so the ring is set to 0.25.
					BigDecimal divide = cur.divide(total, 10, BigDecimal.ROUND_HALF_UP);
					mAdProgress.setProgress(divide.floatValue());
					break;
				default:
					break;
			}
			return true;
		}
	});

	@Override
	public int initContent() {
		return R.layout.activity_start;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		// Each presenter gets this activity as its view callback; all of them and spUtils must
		// exist before judgeFirst, which may call login at once.
		mPreparationDataModel = new PreparationDataModelImp(this);
		mUserPresenter = new UserInfoPresenterImp(this);
		mOrderConfigPresenter = new OrderFormConfigPresenterImp(this);
		mCarbrandPresenter = new CarBrandPresenterImp(this);
		mRegionPresenter = new AdministrativeRegionPresenterImp(this);
		loginPresenter = new LoginPresenterImp(this);
		spUtils = new SPUtils(this);

		mAdVideo = (VideoView) findViewById(R.id.ad_video);
		logo = (ImageView) findViewById(R.id.logo);
		mProgress = (ProgressBar) findViewById(R.id.progressBar);
		judgeFirst();
		logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Posted so the request starts after the view is attached; onGetFormConfig ignores the
		// result.
		logo.post(new Runnable() {
			@Override
			public void run() {
				mOrderConfigPresenter.getFormConfig();
			}
		});
		// Paired with unregister in onDestroy; registration works because onMessageEvent carries
		// @Subscribe.
		EventBus.getDefault().register(this);
	}

	/**
	 * When offline, checkNet already shows a snackbar and the dialog offers a retry that calls
	 * this method again, so the check repeats until the device is connected or the user exits.
	 */
	private void judgeFirst() {
		if (!NetState.NONE.equals(checkNet())) {
//			从本地配置文件中获取是否是第一次登录
			isFirstLaunch();
		} else {
			errorDialog();
		}
	}

	private void errorDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.txt_tips));
		builder.setMessage(getString(R.string.txt_connection_error_tips));
		builder.setNegativeButton(getString(R.string.txt_exit), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				onBackPressed();
			}
		});
		builder.setPositiveButton(getString(R.string.txt_retry), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				judgeFirst();
			}
		});
		builder.show();
	}

	//播放一个启动介绍视频
	private void initVideo() {
		// Adds ad_layout into start_page, then looks up mAdVideo again so it points at the
		// inflated player.
		ViewGroup page = (ViewGroup) findViewById(R.id.start_page);
		getLayoutInflater().inflate(R.layout.ad_layout, page);
		mAdVideo = (VideoView) findViewById(R.id.ad_video);
		mPassAd = (Button) findViewById(R.id.pass);
		// Skipping stops the polling thread and playback, then continues exactly as a finished
		// video would.
		mPassAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mUpdateVideoProgressThread.setPlaying(false);
				mAdVideo.stopPlayback();
				judgeFirst();
			}
		});
		mAdProgress = (HoloCircularProgressBar) findViewById(R.id.ad_progress);
		mAdVideo.setVideoPath("android.resource://" + getPackageName() + "/2131623936");
		mAdVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mUpdateVideoProgressThread.setPlaying(false);
				judgeFirst();
				mAdVideo.stopPlayback();
			}
		});
		// The polling thread starts only after start() returns; any exception is printed, and the
		// flow then waits for skip or completion.
		try {
			mAdVideo.start();
			mUpdateVideoProgressThread = new UpdateVideoProgress();
			mUpdateVideoProgressThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//第一次登录--登录流程(包括其他情况登录失败情况下的登录)
	public void login() {
		// A quick login needs a stored mobile number and a non-empty meta seed; missing data, or
		// any exception such as a null user, falls back to toHomePage.
		UserData userData = spUtils.getObject("UserData", UserData.class);
		if (userData != null) {
			try {
				App.setUserData(userData);
				String userName = userData.getUser().getMobile();
				Security sec = userData.getSecurity();
				if (!TextUtils.isEmpty(userName)
						&& sec != null
						&& !TextUtils.isEmpty(sec.getMetaSeed())
				) {
					L.e("Cur metaSeed+++++++++++++");
					loginPresenter.doQuickLogin(sec.getMetaSeed(), userName);
				} else {
					toHomePage();
				}
			} catch (Exception e) {
				e.printStackTrace();
				toHomePage();
			}
		} else {
			//跳转至HomePage登录
			toHomePage();
		}
	}

	/**
	 * After delayMillis it opens home and backs out of the splash so it leaves the stack.
	 */
	public void toHomePage() {
		logo.postDelayed(new Runnable() {
			@Override
			public void run() {
				toHome();
				onBackPressed();
			}
		}, delayMillis);
	}


	private Ad_Type loadAd() {
		return Ad_Type.Video;
	}

	/**
	 * 是否是第一次登录
	 */
	private void isFirstLaunch() {
		// Defaults to true, so a fresh install counts as a first launch until the series stage
		// drives the progress to 100.
		boolean isFirstLaunch = spUtils.getBoolean("is_user_first_login", true);
		if (isFirstLaunch) {
			// The index page opens one second later whether or not the service has finished
			// writing.
			logo.post(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(StartActivity.this, WriteDBService.class);
					startService(intent);
				}
			});
			//第一次开启App--插入数据库,然后显示一个新用户引导页(注册登录)
			logo.postDelayed(new Runnable() {
				@Override
				public void run() {
					toIndexPage();
					onBackPressed();
				}
			}, 1000);
		} else {
			//执行登录流程
			login();
		}
	}

	/**
	 * Refetches only the stages whose flag is false and logs in directly only when all three are
	 * set; otherwise login follows the CODE_TO_LOGIN message that SaveDataThread sends after
	 * saving.
	 */
	private void checkData() {
		boolean isSeriesDataFinish = spUtils.getBoolean(KEY_SERIES_FINISH);
		boolean isRegionFinish = spUtils.getBoolean(KEY_REGION_FINISH);
		boolean isBrandFinish = spUtils.getBoolean(KEY_SUBBRAND_FINISH);
		if (!isSeriesDataFinish) {
			mCarbrandPresenter.getSeries();
		}
		if (!isRegionFinish) {
			mRegionPresenter.getRegion();
		}
		if (!isBrandFinish) {
			mCarbrandPresenter.getSubbrandList();
		}
		if (isSeriesDataFinish && isRegionFinish && isBrandFinish) {
			login();
		}
	}

	@Override
	public void onGetUserData(UserData uesrData) {

	}

	@Override
	public void onGetData(DictionaryBean data) {
		// All four data callbacks hand the bean to SaveDataThread on the xUtils task runner,
		// keeping database inserts off the main thread.
		x.task().run(new SaveDataThread(data));
	}

	@Override
	public void onGetRegion(DictionaryBean region) {
		x.task().run(new SaveDataThread(region));
	}

	@Override
	public void onGetSeries(DictionaryBean bean) {
		x.task().run(new SaveDataThread(bean));
	}

	@Override
	public void onGetAllSubbrandList(DictionaryBean dictionaryBean) {
		x.task().run(new SaveDataThread(dictionaryBean));
	}

	/**
	 * One bean may carry any mix of parts, and each part that is present is inserted and reported.
	 * For example, a bean holding only series data yields CODE_SERIES_FINISH (progress 100), then
	 * CODE_TO_LOGIN.
	 */
	class SaveDataThread implements Runnable {
		private DictionaryBean mData;

		public SaveDataThread(DictionaryBean data) {
			mData = data;
		}

		@Override
		public void run() {
			List<DictionaryBean.AreaItem> list = new ArrayList<>();
			Message msg;
			// Regions are written only when province, city and area are all present, merged into
			// one list and inserted in a single call.
			if (mData.getProvince() != null && mData.getCity() != null && mData.getArea() != null) {
				list.addAll(mData.getProvince().getData());
				list.addAll(mData.getCity().getData());
				list.addAll(mData.getArea().getData());
				msg = Message.obtain();
				if (RegionDBHelper.insert(list)) {
					msg.arg1 = CODE_REGION_FINISH;
				} else {
					msg.arg1 = CODE_ERROR;
				}
				handler.sendMessage(msg);
			} else {
				L.i("没有插入省市区数据");
			}

//     插入车型二级品牌
			if (mData.getSubbrand() != null) {
				// An empty sub-brand list sends no message, so its finish flag stays unset.
				if (mData.getSubbrand().getData().size() > 0) {
					msg = Message.obtain();
					if (CarSubBrandDBHelper.insert(mData.getSubbrand().getData())) {
						msg.arg1 = CODE_SUBBRAND_FINISH;
					} else {
						msg.arg1 = CODE_ERROR;
					}
					handler.sendMessage(msg);
				}
			} else {
				L.i("没有插入二级车牌数据");
			}

//     插入车系
			if (mData.getSeries() != null) {
				if (mData.getSeries().getData().size() > 0) {
					msg = Message.obtain();
					if (CarSeriesDBHelper.insert(mData.getSeries().getData())) {
						msg.arg1 = CODE_SERIES_FINISH;
					} else {
						msg.arg1 = CODE_ERROR;
					}
					handler.sendMessage(msg);
				}
			} else {
				L.i("没有插入车系数据");
			}
			// Sent last and unconditionally, so login runs after any stage messages, even after
			// CODE_ERROR has already opened the login page.
			msg = Message.obtain();
			msg.arg1 = CODE_TO_LOGIN;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 检查网络
	 * 返回网络状态
	 */
	private NetState checkNet() {
		// Any connection that is not Wi-Fi counts as LTE.
		NetState state = NetState.NONE;
		if (NetUtils.isConnected(this)) {
			state = NetUtils.isWifi(this) ? NetState.WIFI : NetState.LTE;
		} else {
			showError(logo, getString(R.string.txt_net_tips));
		}

		return state;
	}

	@Override
	public void onLoginSuccess(Security use) {

	}

	@Override
	public void onGetFormConfig(OrderFormConfigBean orderFormConfig) {
	}

	@Override
	public void onGetCarBandList(List<CarBrandBean> list) {

	}

	@Override
	public void onError(String errorMsg) {
		showError(logo, errorMsg);
	}

	@Override
	public void onQuickLoginSuccess(Security sec) {
		// Replaces the security object in memory and persists it, so the next launch uses the new
		// meta seed; the user-info fetch continues in onGetUserInfo.
		App.getUserData().setSecurity(sec);
		spUtils.putObject("UserData", App.getUserData());
		L.e("new metaSeed+++++++++++++");
		App.setLoginState(true);
		mUserPresenter.getUserInfo();
	}

	@Override
	public void onQuickLoginFailed(String errorCode, String errorMsg) {
		// Error code B6040101 shows the auth-expire message and, once it is dismissed, opens
		// LoginActivity for a result. Any other code only shows the message, and the splash stays
		// where it is.
		switch (errorCode) {
			case "B6040101":
				showError(logo, R.string.txt_auth_expire, new TSnackbar.Callback() {
					@Override
					public void onDismissed(TSnackbar transientBottomBar, int event) {
						Intent intent = new Intent(StartActivity.this, LoginActivity.class);
						startActivityForResult(intent, CODE_AUTH_EXPIRE);
					}
				});
				break;
			default:
				showError(errorMsg);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Home is opened only for RESULT_OK with login_state true; any other outcome leaves the
		// splash showing.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
				case CODE_AUTH_EXPIRE:
					boolean loginSuccess = data.getBooleanExtra("login_state", false);
					if (loginSuccess) {
						toHomePage();
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onGetUserInfo(UserBean userData) {
		// Notifies EventBus subscribers of the login, then closes the splash with finish after
		// delayMillis.
		App.getUserData().setUser(userData);
		LoginSuccessEvent event = new LoginSuccessEvent();
		EventBus.getDefault().post(event);
		logo.postDelayed(new Runnable() {
			@Override
			public void run() {
				toHome();
				finish();
			}
		}, delayMillis);
	}

	/**
	 * Kept so EventBus registration finds a subscriber method; it does no work.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(WriteDbSuccessEvent event) {
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Sends the current video position to the handler about every 100 ms. Interrupts are printed
	 * and ignored, so the loop runs until isPlaying is cleared.
	 */
	private class UpdateVideoProgress extends Thread {
		boolean isPlaying = true;

		public void setPlaying(boolean playing) {
			isPlaying = playing;
		}

		@Override
		public void run() {
			while (isPlaying) {
				int current = mAdVideo.getCurrentPosition();
				Message msg = Message.obtain();
				msg.arg1 = StartActivity.CODE_UPDATE_AD_PROGRESS;
				msg.arg2 = current;
				handler.sendMessage(msg);
				L.e("thread");
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
