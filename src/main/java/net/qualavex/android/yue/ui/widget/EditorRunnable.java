package net.qualavex.android.yue.ui.widget;


/**
 * Runs extendTouchDelegate once the editor has been laid out.
 */
final class EditorRunnable implements Runnable {
	private final ItemEditor editor;

	private EditorRunnable(ItemEditor editor) {
		this.editor = editor;
	}

	public static Runnable create(ItemEditor editor) {
		return new EditorRunnable(editor);
	}

	@Override
	public void run() {
		editor.extendTouchDelegate();
	}
}
