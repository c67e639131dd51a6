package com.renrovel.carilion.view;

import java.util.ArrayList;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

/**
 * The activity group that each tab runs. Its screens are children started through the
 * LocalActivityManager; the group keeps their ids as a stack, shows the top one, and steps back to
 * the previous one when a child finishes or the back key is pressed.
 */
public class TabGroupActivity extends ActivityGroup {

	private ArrayList<String> mIdList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mIdList == null) {
			mIdList = new ArrayList<String>();
		}
	}

	/**
	 * Starts the child under the id and shows it. A repeated id starts a fresh screen, and the
	 * screens above its earlier place are closed.
	 */
	public void startChildActivity(String id, Intent intent) {
		LocalActivityManager manager = getLocalActivityManager();
		int index = mIdList.indexOf(id);
		if (index != -1) {
			while (mIdList.size() > index + 1) {
				manager.destroyActivity(mIdList.remove(mIdList.size() - 1), true);
			}
			mIdList.remove(index);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = manager.startActivity(id, intent);
		if (window != null) {
			mIdList.add(id);
			setContentView(window.getDecorView());
		}
	}

	/**
	 * A child's finish(): closes it and starts the previous child again from its intent. At the
	 * tab's root nothing happens.
	 */
	@Override
	public void finishFromChild(Activity child) {
		int index = mIdList.size() - 1;
		if (index < 1) {
			return;
		}
		LocalActivityManager manager = getLocalActivityManager();
		manager.destroyActivity(mIdList.remove(index), true);
		String lastId = mIdList.remove(index - 1);
		startChildActivity(lastId, manager.getActivity(lastId).getIntent());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		if (mIdList.size() > 1) {
			getLocalActivityManager().getCurrentActivity().finish();
		}
	}
}
