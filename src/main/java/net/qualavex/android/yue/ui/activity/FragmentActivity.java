/*
 * Hosts a single fragment chosen by intent extras: the fragment is created from the extra
 * fragment_class_name with the bundle from fragment_arguments, and added to fragment_container.
 */
package net.qualavex.android.yue.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.qualavex.hljy.R;

public class FragmentActivity extends BaseActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After a recreation the restored fragment is already there.
    if (savedInstanceState != null) return;
    String title = getIntent().getStringExtra("fragment_title");
    // Fragment.instantiate builds the class by reflection, so the named class needs a public
    // no-argument constructor.
    Fragment fragment = Fragment.instantiate(this,
        getIntent().getStringExtra("fragment_class_name"),
        getIntent().getBundleExtra("fragment_arguments"));
    getSupportFragmentManager().beginTransaction()
        .add(R.id.fragment_container, fragment)
        .commit();
  }
}
