package net.qualavex.android.yue.ui.activity;


import rx.functions.Action0;

/**
 * No-argument Rx action that calls resetPhoneIconOnError on the held activity when invoked.
 */
final class RegisterShowDialogAction implements Action0 {

	private final RegisterActivity activity;

	private RegisterShowDialogAction(RegisterActivity activity) {
		this.activity = activity;
	}

	public static Action0 create(RegisterActivity activity) {
		return new RegisterShowDialogAction(activity);
	}

	@Override
	public void call() {
		activity.resetPhoneIconOnError();
	}
}
