/*
 * Lets the user pick one value for each product attribute plus a quantity, then hands back the
 * matching SKU and count. Attribute names and their values are collected from the tabs, one row of
 * value chips per name, and each pick is stored in chosen by row index. After every pick, the full
 * set of choices becomes a key matched against the SKU names, which updates the price and the
 * stock that caps the quantity. Confirm demands a complete, matching choice whenever the product
 * has attributes.
 */
package com.melralia.mallapp.view.widget.popwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.models.ProductSkusModel;
import com.melralia.mallapp.models.SkuTabModel;
import com.melralia.mallapp.models.Sku_Name;
import com.melralia.mallapp.networks.responses.GoodsInfoResponse;
import com.melralia.mallapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductAttPopWindow extends DimPopupWindow {
    private final GoodsInfoResponse info;
    private final List<ProductSkusModel> skus;
    private final List<String> names = new ArrayList<>();
    /**
     * One slot per attribute name, in the order of names, and null until that row is picked.
     */
    private final String[] chosen;
    private final TextView price, count;
    private int num = 1;
    private OnPopSureClickListener listener;

    public ProductAttPopWindow(final Activity activity, GoodsInfoResponse info, List<ProductSkusModel> skus, List<SkuTabModel> tabs) {
        super(activity, R.layout.pop_product_att);
        this.info = info;
        this.skus = skus;
        View v = getContentView();
        ((TextView) v.findViewById(R.id.pop_name)).setText(info.getName());
        price = v.findViewById(R.id.pop_price);
        price.setText("¥" + info.getPrice());
        count = v.findViewById(R.id.pop_count);
        // LinkedHashMap keeps names and values in first-seen order, and duplicates are skipped, so
        // each value appears once per row.
        Map<String, List<String>> values = new LinkedHashMap<>();
        for (SkuTabModel t : tabs) {
            for (Sku_Name n : t.getSku_tab()) {
                if (!values.containsKey(n.getTab_name())) values.put(n.getTab_name(), new ArrayList<String>());
                if (!values.get(n.getTab_name()).contains(n.getTab_value())) values.get(n.getTab_name()).add(n.getTab_value());
            }
        }
        names.addAll(values.keySet());
        chosen = new String[names.size()];
        View.OnClickListener pick = new View.OnClickListener() {
            @Override
            public void onClick(View x) {
                ViewGroup row = (ViewGroup) x.getParent();
                // The row's tag is its attribute index, set when the rows are built.
                chosen[(Integer) row.getTag()] = ((TextView) x).getText().toString();
                for (int k = 0; k < row.getChildCount(); k++) style(row.getChildAt(k), row.getChildAt(k) == x);
                ProductSkusModel s = sku();
                if (s != null) price.setText("¥" + s.getPrice());
                // Clamps the quantity to the new stock: with 5 chosen and a SKU stock of 3, the
                // count drops to 3.
                setNum(Math.min(num, max()));
            }
        };
        LinearLayout box = v.findViewById(R.id.pop_tabs);
        for (int i = 0; i < names.size(); i++) {
            TextView label = new TextView(activity);
            label.setText(names.get(i));
            label.setPadding(0, 24, 0, 12);
            box.addView(label);
            LinearLayout row = new LinearLayout(activity);
            row.setTag(i);
            for (String value : values.get(names.get(i))) {
                TextView t = new TextView(activity);
                t.setText(value);
                t.setPadding(24, 12, 24, 12);
                t.setOnClickListener(pick);
                style(t, false);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
                lp.rightMargin = 16;
                row.addView(t, lp);
            }
            box.addView(row);
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View x) {
                // Minus stops at 1 through setNum, and plus stops at the stock limit. Confirm on a
                // product without attributes goes straight to the listener with a null SKU. With
                // attributes, an incomplete or unmatched choice only shows a toast. The listener
                // must be set before confirm.
                if (x.getId() == R.id.pop_minus) setNum(num - 1);
                else if (x.getId() == R.id.pop_plus) setNum(num + 1 > max() ? num : num + 1);
                else if (chosen.length > 0 && sku() == null) ToastUtil.showToast("请选择规格");
                else listener.popSure(sku(), num);
            }
        };
        v.findViewById(R.id.pop_minus).setOnClickListener(click);
        v.findViewById(R.id.pop_plus).setOnClickListener(click);
        v.findViewById(R.id.pop_sure).setOnClickListener(click);
    }

    private static void style(View t, boolean on) {
        t.setSelected(on);
        // Selected chips get a pale tinted background and red text, and the rest get grey with
        // dark text.
        t.setBackgroundColor(on ? 0xFFFFE4DC : 0xFFF2F2F2);
        ((TextView) t).setTextColor(on ? 0xFFE53935 : 0xFF333333);
    }

    private ProductSkusModel sku() {
        if (chosen.length == 0) return null;
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < chosen.length; i++) {
            // Any row that is still unpicked means there is no SKU yet.
            if (chosen[i] == null) return null;
            // Builds a key such as "Color:Red;Size:L". It must equal getSku_name exactly, so SKU
            // names must list attributes in the same order and format.
            key.append(i > 0 ? ";" : "").append(names.get(i)).append(':').append(chosen[i]);
        }
        for (ProductSkusModel s : skus) if (key.toString().equals(s.getSku_name())) return s;
        return null;
    }

    private int max() {
        ProductSkusModel s = sku();
        // Falls back to the product's stock until a SKU matches.
        return s != null ? s.getStock() : info.getStock();
    }

    private void setNum(int n) {
        // The count never drops below 1, even when stock is 0.
        num = Math.max(1, n);
        count.setText(String.valueOf(num));
    }

    public void setPopwindowClickLister(OnPopSureClickListener l) {
        listener = l;
    }

    public interface OnPopSureClickListener {
        void popSure(ProductSkusModel sku, int count);
    }
}
