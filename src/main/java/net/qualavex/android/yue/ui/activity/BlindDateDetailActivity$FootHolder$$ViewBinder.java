/*
 * Fills the seventeen ItemEditor fields of BlindDateDetailActivity.FootHolder from the footer view
 * that the FootHolder constructor inflates and passes as source. This happens inside that
 * constructor's ButterKnife.bind call, before the constructor sets hints on phone, wechat and qq,
 * so those fields are already set when it uses them. unbind nulls the same seventeen fields.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class BlindDateDetailActivity$FootHolder$$ViewBinder<T extends BlindDateDetailActivity.FootHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so the footer layout must contain all seventeen
   * ids. A missing id, or a view that is not an ItemEditor, makes bind fail with an error quoting
   * the field description. Fields assigned before the failing one stay set, because the
   * assignments run in order.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.phone = finder.castView(finder.<View>findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.wechat = finder.castView(finder.<View>findRequiredView(source, R.id.wechat, "field 'wechat'"), R.id.wechat, "field 'wechat'");
    target.qq = finder.castView(finder.<View>findRequiredView(source, R.id.qq, "field 'qq'"), R.id.qq, "field 'qq'");
    target.age = finder.castView(finder.<View>findRequiredView(source, R.id.age, "field 'age'"), R.id.age, "field 'age'");
    target.constellation = finder.castView(finder.<View>findRequiredView(source, R.id.constellation, "field 'constellation'"), R.id.constellation, "field 'constellation'");
    target.height = finder.castView(finder.<View>findRequiredView(source, R.id.height, "field 'height'"), R.id.height, "field 'height'");
    target.widget = finder.castView(finder.<View>findRequiredView(source, R.id.widget, "field 'widget'"), R.id.widget, "field 'widget'");
    target.homeTown = finder.castView(finder.<View>findRequiredView(source, R.id.home_town, "field 'homeTown'"), R.id.home_town, "field 'homeTown'");
    target.registeredResidence = finder.castView(finder.<View>findRequiredView(source, R.id.registered_residence, "field 'registeredResidence'"), R.id.registered_residence, "field 'registeredResidence'");
    target.edu = finder.castView(finder.<View>findRequiredView(source, R.id.edu, "field 'edu'"), R.id.edu, "field 'edu'");
    target.job = finder.castView(finder.<View>findRequiredView(source, R.id.job, "field 'job'"), R.id.job, "field 'job'");
    target.income = finder.castView(finder.<View>findRequiredView(source, R.id.income, "field 'income'"), R.id.income, "field 'income'");
    target.living = finder.castView(finder.<View>findRequiredView(source, R.id.living, "field 'living'"), R.id.living, "field 'living'");
    target.transportation = finder.castView(finder.<View>findRequiredView(source, R.id.transportation, "field 'transportation'"), R.id.transportation, "field 'transportation'");
    target.maritalStatus = finder.castView(finder.<View>findRequiredView(source, R.id.marital_status, "field 'maritalStatus'"), R.id.marital_status, "field 'maritalStatus'");
    target.longDistanceLove = finder.castView(finder.<View>findRequiredView(source, R.id.long_distance_love, "field 'longDistanceLove'"), R.id.long_distance_love, "field 'longDistanceLove'");
    target.premaritalSex = finder.castView(finder.<View>findRequiredView(source, R.id.premarital_sex, "field 'premaritalSex'"), R.id.premarital_sex, "field 'premaritalSex'");
  }

  /**
   * After this the holder no longer references its footer rows. bindInfo and bindItem would then
   * hit null fields, so they must not run once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.phone = null;
    target.wechat = null;
    target.qq = null;
    target.age = null;
    target.constellation = null;
    target.height = null;
    target.widget = null;
    target.homeTown = null;
    target.registeredResidence = null;
    target.edu = null;
    target.job = null;
    target.income = null;
    target.living = null;
    target.transportation = null;
    target.maritalStatus = null;
    target.longDistanceLove = null;
    target.premaritalSex = null;
  }
}
