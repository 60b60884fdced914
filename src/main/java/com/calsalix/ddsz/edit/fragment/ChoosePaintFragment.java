/*
 * Shows a paged picker of paint styles. initData reads four bundled JSON catalogs on an IO thread
 * and turns each into a list of PaintData. It then hands the lists to a ViewPager2 whose pages are
 * PaintRecyclerView items. The pager and the tab view stay in sync both ways: swiping selects the
 * matching tab, and tapping a tab moves the pager. paintPages is written in onSuccess and read by
 * the adapter, and the adapter is attached only there, after the lists are filled. A loading
 * indicator is shown before the task and dismissed on both success and failure.
 */
package com.calsalix.ddsz.edit.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.common.base.BaseHandFragment;
import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.databinding.FragmentChoosePaintBinding;
import com.calsalix.ddsz.edit.data.PaintData;
import com.calsalix.ddsz.edit.data.PaintHandBean;
import com.calsalix.ddsz.edit.data.PaintLineBean;
import com.calsalix.ddsz.edit.data.PaintListBean;
import com.calsalix.ddsz.edit.data.PaintTapesBean;
import com.calsalix.ddsz.edit.view.PaintRecyclerView;

import app.main.common.utils.resource.HandResourceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChoosePaintFragment extends BaseHandFragment<FragmentChoosePaintBinding> {

    /**
     * One inner list per page, in the order Hand, Tapes, Line, Straight, so the pager position and
     * tab index are also indexes here; stays empty until onSuccess fills it.
     */
    public List<List<PaintData>> paintPages = new ArrayList<>();

    @Override
    public FragmentChoosePaintBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentChoosePaintBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        binding.titleBar.setOnBackListener(this::onBackClick);
        // Keeps the tab highlight in step when the user swipes between pages.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.tabView.setSelectIndex(position);
            }
        });
        binding.tabView.setOnTabItemClickListener(this::selectPage);
    }

    @Override
    public void initData() {
        showAdLoading();
        // Parsing runs on the IO pool; the result reaches onSuccess or onFail, which update the
        // views and dismiss the loading indicator.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<List<PaintData>>>() {
            @Override
            public List<List<PaintData>> doInBackground() throws Throwable {
                Log.d(TAG, "doInBackground: ==start==");
                // The order of the adds fixes the page order: index 0 is Hand, 1 Tapes, 2 Line and
                // 3 Straight.
                List<List<PaintData>> paintDataList = new ArrayList<>();
                List<PaintData> handList = parse(ResourceType.Hand);
                paintDataList.add(handList);
                List<PaintData> tapesList = parse(ResourceType.Tapes);
                paintDataList.add(tapesList);
                List<PaintData> lineList = parse(ResourceType.Line);
                paintDataList.add(lineList);
                List<PaintData> straightList = parse(ResourceType.Straight);
                paintDataList.add(straightList);
                Log.d(TAG, "doInBackground: ==end==");
                return paintDataList;
            }

            // Builds the asset path from the type's path twice, so a path "p" reads "p/p.json".
            // Every exception is caught and logged here, so a missing or malformed catalog yields
            // an empty page instead of failing the whole task.
            public final List<PaintData> parse(ResourceType resourceType) {
                Log.d(TAG, "parse: " + resourceType);
                List<PaintData> dataList = new ArrayList<>();
                try {
                    // Runs before the asset read; if it throws, the read is skipped and this
                    // type's list comes back empty.
                    HandResourceUtils.migrateAssetFile(resourceType);
                    String jsonFilePath = resourceType.getPath()
                            + File.separator
                            + resourceType.getPath() + ".json";
                    String content = ResourceUtils.readAssets2String(jsonFilePath);
                    List<PaintListBean> paintDataList = null;
                    // Hand and Tapes each have their own wrapper bean, while Line and Straight
                    // share PaintLineBean. Any other type leaves paintDataList null and produces
                    // an empty list.
                    if (resourceType == ResourceType.Hand) {
                        PaintHandBean paintHandBean = GsonUtils.getGson().fromJson(content, PaintHandBean.class);
                        paintDataList = paintHandBean.getData();
                    } else if (resourceType == ResourceType.Tapes) {
                        PaintTapesBean paintTapesBean = GsonUtils.getGson().fromJson(content, PaintTapesBean.class);
                        paintDataList = paintTapesBean.getData();
                    } else if (resourceType == ResourceType.Line || resourceType == ResourceType.Straight) {
                        PaintLineBean paintLineBean = GsonUtils.getGson().fromJson(content, PaintLineBean.class);
                        paintDataList = paintLineBean.getData();
                    }
                    if (paintDataList != null && !paintDataList.isEmpty()) {
                        for (PaintListBean paintListBean : paintDataList) {
                            PaintData paintData = new PaintData();
                            paintData.setType(resourceType);
                            paintData.setPreview(paintListBean.getPreview());
                            // Boolean.TRUE.equals turns a missing or null JSON flag into false
                            // instead of failing on unboxing; the same applies to dotted below.
                            paintData.setFree(Boolean.TRUE.equals(paintListBean.getFree()));
                            paintData.setFiles(paintListBean.getFiles());
                            paintData.setColor(paintListBean.getColor());
                            paintData.setDotted(Boolean.TRUE.equals(paintListBean.getDotted()));
                            dataList.add(paintData);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "parse: ", e);
                }
                return dataList;
            }

            @Override
            public void onSuccess(List<List<PaintData>> result) {
                Log.d(TAG, "onSuccess: ");
                dismissAdLoading();
                // A null result keeps whatever pages were already held, but the adapter is still
                // replaced below.
                if (result != null) {
                    paintPages.clear();
                    paintPages.addAll(result);
                }
                // getItemCount and onBindViewHolder read paintPages directly, so the adapter sees
                // the lists filled just above.
                binding.viewPager.setAdapter(new PaintPageAdapter());
            }

            @Override
            public void onFail(Throwable t) {
                Log.e(TAG, "onFail: ", t);
                dismissAdLoading();
            }
        });
    }

    private void onBackClick(View view) {
        closeActivity();
    }

    /**
     * Smooth-scrolls the pager, which fires onPageSelected and sets the same tab index again.
     */
    private void selectPage(int index) {
        binding.viewPager.setCurrentItem(index, true);
    }

    /**
     * Holds no fields of its own; binding works through itemView.
     */
    public static class PaintPageHolder extends RecyclerView.ViewHolder{

        public PaintPageHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class PaintPageAdapter extends RecyclerView.Adapter<PaintPageHolder> {

        @NonNull
        @Override
        public PaintPageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PaintPageHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_paint_page_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return paintPages.size();
        }

        @Override
        public void onBindViewHolder(@NonNull PaintPageHolder holder, int position) {
            View itemView = holder.itemView;
            // Data is bound only when the inflated page root is a PaintRecyclerView; otherwise the
            // page is shown without data.
            if (itemView instanceof PaintRecyclerView) {
                ((PaintRecyclerView) itemView).setData(paintPages.get(position));
            }
        }
    }
}
