/*
 * Base for the app's fragments. It gives each fragment view an opaque, touch-consuming background
 * and wraps the loading dialog and the back-stack calls. It also offers a three-level region
 * picker. getCityInfo reads region.json from assets into a Region tree and feeds it to
 * OptionsPickerView as three nested lists. On a choice, it stores the chosen ids in provinceId,
 * cityId and countyId, then passes the joined names to a CityListener.
 */
package com.melralia.mallapp.fragments.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.utils.DialogLoading;
import com.melralia.mallapp.view.widget.NavBarBack;
import com.melralia.mallapp.wheel.view.OptionsPickerView;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseFragment extends Fragment {
    /**
     * These three ids stay 0 until a choice is made in the picker opened by getCityInfo.
     */
    protected int provinceId;
    protected int cityId;
    protected int countyId;
    /**
     * Holds the last picker built by getCityInfo; each call replaces it.
     */
    protected OptionsPickerView basePvOptions;

    /**
     * Receives the chosen province, city and area names joined with no separator.
     */
    public interface CityListener {
        void isChooseCity(String city);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment shown over another screen hides it and takes its touches.
        if (view.getBackground() == null) {
            // Only a missing background is replaced, so a background set in the layout is kept.
            view.setBackgroundColor(Color.WHITE);
        }
        view.setClickable(true);
    }

    public void showProgress() {
        DialogLoading.showDialog(getActivity());
    }

    public void closeProgress() {
        DialogLoading.cancelDialog();
    }

    public void finishFragment() {
        // Pops the top entry of the back stack. That entry is this fragment only when it was the
        // last one added through a back-stack transaction, such as the one in showFragment.
        getFragmentManager().popBackStack();
    }

    /**
     * A title bar whose back icon closes this fragment.
     */
    protected void backBar(NavBarBack nav, String title) {
        BaseActivity.backBar(nav, title, this::finishFragment);
    }

    /**
     * Places the fragment over the activity's whole content area and records it on the back stack,
     * so finishFragment or the back key removes it. context must be an Activity, or the cast
     * fails. commitAllowingStateLoss lets the transaction run even after the activity has saved
     * its state.
     */
    public void showFragment(Context context, Fragment fragment) {
        ((Activity) context).getFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Three-level region picker over assets/region.json; fills the three ids and hands the chosen names on.
     */
    public void getCityInfo(final CityListener listener) {
        final List<Region> provinces;
        try {
            provinces = Arrays.asList(new Gson().fromJson(new InputStreamReader(getActivity().getAssets().open("region.json"), "UTF-8"), Region[].class));
        } catch (Exception e) {
            // Any failure to open or parse the file ends the call quietly, and no picker appears.
            return;
        }
        ArrayList<Region> level1 = new ArrayList<>(provinces);
        ArrayList<ArrayList<Region>> level2 = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<Region>>> level3 = new ArrayList<>();
        for (Region province : provinces) {
            // level2 and level3 mirror the tree: level2[i] holds province i's cities and
            // level3[i][j] holds the areas of city j. Every province and every city therefore
            // needs a non-null children list.
            level2.add(new ArrayList<>(province.children));
            ArrayList<ArrayList<Region>> areas = new ArrayList<>();
            for (Region city : province.children) {
                areas.add(new ArrayList<>(city.children));
            }
            level3.add(areas);
        }
        basePvOptions = new OptionsPickerView(getActivity());
        basePvOptions.setPicker(level1, level2, level3, true, 0, 0);
        basePvOptions.setCyclic(false, false, false);
        basePvOptions.setSelectOptions(0, 0, 0);
        basePvOptions.setTitle("选择地区");
        basePvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The three indices map back into the same tree; for example, (1, 2, 0) picks the
                // first area of the third city of the second province.
                Region province = provinces.get(options1);
                Region city = province.children.get(option2);
                Region area = city.children.get(options3);
                provinceId = province.id;
                cityId = city.id;
                countyId = area.id;
                listener.isChooseCity(province.name + city.name + area.name);
            }
        });
        basePvOptions.show();
    }

    /**
     * One node of region.json; provinces and cities hold their sub-regions in children. toString
     * returns name, so a node reads as its name wherever it is turned into text.
     */
    static class Region {
        int id;
        String name;
        List<Region> children;

        @Override
        public String toString() {
            return name;
        }
    }
}
