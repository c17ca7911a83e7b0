/*
 * Asks the server for the current app version and shows the update dialog. check records whether
 * the update is forced, sets reqCode and sends the request with the app channel;
 * VersionCheckCallback receives the reply. showUpdateDialog fills the dialog and gives this
 * checker to the listeners on the buttons and the ignore row. When the context cannot show a
 * dialog, notifyFinished lets the registered NextCallback continue.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UpdateInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CallbackHolder.NextCallback;

public class UpdateChecker {
	private static UpdateChecker instance;
	private NextCallback callback;
	boolean forceUpdate;
	boolean ignoreChecked = false;
	int reqCode;

	public interface OnReqFinishListener {
		public void onReqFinish();
	}

	/**
	 * Nothing happens when no NextCallback is set, for example after check was passed a listener.
	 */
	final void notifyFinished() {
		if (callback != null) {
			callback.onNext();
		}
	}

	private UpdateChecker() {
	}

	/**
	 * Lets code outside this class redraw the ignore mark and update ignoreChecked through the
	 * private setIgnoreState.
	 */
	static void access$11800(UpdateChecker checker, ImageView iView, boolean isChecked) {
		checker.setIgnoreState(iView, isChecked);
	}

	public static UpdateChecker getInstance() {
		if (instance == null) {
			instance = new UpdateChecker();
		}
		return instance;
	}

	/**
	 * 检查版本更新
	 * 
	 * @param onReqFinishListener
	 *            版本请求完成监听
	 *
	 */
	public void check(Context context, boolean isForce,
			OnReqFinishListener onReqFinishListener) {
		forceUpdate = isForce;
		if (onReqFinishListener != null) {
			// Passing a listener drops any NextCallback set earlier, so notifyFinished does
			// nothing until setCallback is called again.
			callback = null;
		}
		reqCode = 325;
		requestVersion(onReqFinishListener, context);

	}

	private void requestVersion(final OnReqFinishListener onReqFinishListener,
			final Context context) {
		HttpClient2 client = HttpClient2.getInstance();
		client.setURLEncodingEnabled(false);
		NSRequestParams requestParams = new NSRequestParams();
		requestParams.put("channel", AppGlobals.channel);
		client.request("https://api.liveshow.example/common/appVersion", requestParams, new VersionCheckCallback(this, onReqFinishListener, context));
	}

	protected void showUpdateDialog(Context context, final UpdateInfo update) {

		AlertDialog dlg = new AlertDialog.Builder(context,R.style.CustomBgTransparentDialog)
				.create();
		// 显示对话框
		if(context!=null&&!((Activity)context).isFinishing()) {
			dlg.show();
		}else {
			notifyFinished();
			return;
		}
		Window window = dlg.getWindow();
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.ns_checkupdate_util_new, null);
		// The layout is set after show() because AlertDialog installs its own content when first
		// shown, which would replace a view set earlier.
		window.setContentView(view);
		dlg.setCanceledOnTouchOutside(false);
		if (update.isForceUpdate()) {
			dlg.setCancelable(false);
		}

		// 更新内容、版本号、安装包大小
		((TextView) view.findViewById(R.id.update_content)).setText(update
				.getContent());
		((TextView) view.findViewById(R.id.tv_latest_vercode))
				.setText(context.getResources().getString
						(R.string.update_dialog_new_versioncode,update.getApp_version()));
		((TextView) view.findViewById(R.id.tv_updatesize))
				.setText(context.getResources().getString
						( R.string.update_dialog_updatesize,update.getApp_size()));
		// 版本忽略设置
		final ImageView ignoreView = (ImageView) view
				.findViewById(R.id.iv_ignore);
		View ignoreLayout = view.findViewById(R.id.ll_ignore_view);
		// A forced update always shows the ignore mark off and gives the row no click handler.
		// Otherwise the mark starts from the stored ignore state for update.getVersion().
		if (update.isForceUpdate()) {
			setIgnoreState(ignoreView, false);
		} else {
			setIgnoreState(ignoreView,
					NineShowApplication.isIgnoredVersion(update.getVersion()));
			ignoreLayout.setOnClickListener(new IgnoreClickListener(this
					, ignoreView));
		}

		// 更新
		TextView update_button = (TextView) view.findViewById(R.id.update);
		// 取消
		View cancel_button = view.findViewById(com.ixvavel.miyu.R.id.iv_cancel);
		// With a forced update the cancel button is hidden; together with setCancelable(false) and
		// no outside-touch cancel, neither back press nor a tap outside closes the dialog.
		if (update.isForceUpdate()) {
			cancel_button.setVisibility(View.GONE);
		}

		update_button.setOnClickListener(new UpdateClickListener(this, context,
				update, dlg));

		cancel_button.setOnClickListener(new CancelClickListener(this,
				dlg, update, context));
	}

	/**
	 * 设置忽略状态
	 */
	private void setIgnoreState(ImageView iView, boolean isChecked) {
		if (isChecked) {
			iView.setImageResource(R.drawable.update_dialog_checked);
		} else {
			iView.setImageDrawable(null);
		}
		ignoreChecked = isChecked;
	}


	public void setCallback(NextCallback callback) {
		this.callback = callback;
	}


}
