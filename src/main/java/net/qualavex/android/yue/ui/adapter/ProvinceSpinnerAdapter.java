/*
 * SpinnerAdapter over a fixed province list. Gson parses a JSON object keyed by position strings
 * into a map, and each lookup turns the position into its string key. The data never changes, so
 * observers are ignored and the count comes from the map size. The closed spinner view is inflated
 * but hidden, while the drop-down rows show names.
 */
package net.qualavex.android.yue.ui.adapter;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.Map;

public class ProvinceSpinnerAdapter implements SpinnerAdapter {
    /**
     * Keys run from "0" to "35" with no gaps, giving 36 entries, so positions 0 to 35 each find a
     * name.
     */
    String provinceJson = "{\"0\":\"全部\",\"1\":\"未知\",\"2\":\"广东省\",\"3\":\"北京市\",\"4\":\"浙江省\",\"5\":\"江苏省\",\"6\":\"山东省\",\"7\":\"河南省\",\"8\":\"四川省\",\"9\":\"河北省\",\"10\":\"山西省\",\"11\":\"湖南省\",\"12\":\"福建省\",\"13\":\"陕西省\",\"14\":\"广西壮族自治区\",\"15\":\"云南省\",\"16\":\"湖北省\",\"17\":\"安徽省\",\"18\":\"贵州省\",\"19\":\"甘肃省\",\"20\":\"辽宁省\",\"21\":\"重庆市\",\"22\":\"黑龙江省\",\"23\":\"内蒙古自治区\",\"24\":\"上海市\",\"25\":\"江西省\",\"26\":\"新疆维吾尔自治区\",\"27\":\"吉林省\",\"28\":\"天津市\",\"29\":\"宁夏回族自治区\",\"30\":\"海南省\",\"31\":\"青海省\",\"32\":\"西藏自治区\",\"33\":\"香港特别行政区\",\"34\":\"台湾省\",\"35\":\"澳门特别行政区\"}";
    /**
     * Parsed once per adapter instance during field initialization.
     */
    Map<String, String> provinces = new com.google.gson.Gson().fromJson(provinceJson, new ProvinceMapTypeToken(this).getType());

    public String getProvinceName(int position){
        // A position with no key returns null from the map.
        return provinces.get(String.valueOf(position));
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return getProvinceName(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, which matches hasStableIds returning false.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView)LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_item, null);
        view.setText(getProvinceName(position));
        // INVISIBLE keeps the view's size in the layout but draws nothing, so the closed spinner
        // takes up space while showing no name.
        view.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView)LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, null);
        view.setText(provinces.get(String.valueOf(position)));
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
