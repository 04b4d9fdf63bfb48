/*
 * Binds a list of profit-model parameter beans to rows of a list view. Each row shows the bean's
 * model name, its description, a value pair with its unit, and an editable rate prefilled from
 * getMaxValue(). Rows are recycled: the first call for a view inflates the layout and caches its
 * child views in a holder kept in the view's tag, and later calls only rebind. A second group of
 * value, unit and rate controls is shown only for beans whose getValueSecond() is non-null. The
 * list is kept by reference, so getCount and getView always read its current contents.
 */
package com.tallanex.rongxinzhushou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.CreateProfitModelDTO;

import java.util.List;

public class CreateProfitModelAdapter extends BaseAdapter {

    private Context context;
    /**
     * Row data, indexed directly by position in getCount, getItem and getView, so it has to be
     * non-null.
     */
    private List<CreateProfitModelDTO.CloudGeneralParameterBean> list;

    public CreateProfitModelAdapter(Context context, List<CreateProfitModelDTO.CloudGeneralParameterBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it moves with the row if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreateProfitModelAdapter.CreateProfitModelViewHolder viewHolder = null;
        // A null convertView means there is no recycled row to reuse, so a new one is inflated and
        // its children are looked up once.
        if (convertView == null) {
            viewHolder = new CreateProfitModelAdapter.CreateProfitModelViewHolder();
            // Inflating with a null root means the root layout parameters from the XML are not
            // applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_create_profit_model_item, null);
            viewHolder.type = convertView.findViewById(R.id.type);
            viewHolder.minValue = convertView.findViewById(R.id.min_value);
            viewHolder.maxValue = convertView.findViewById(R.id.max_value);
            viewHolder.editText = convertView.findViewById(R.id.rate);
            viewHolder.danwei = convertView.findViewById(R.id.danwei);
            viewHolder.describe = convertView.findViewById(R.id.describe);
            viewHolder.minValue2 = convertView.findViewById(R.id.min_value2);
            viewHolder.maxValue2 = convertView.findViewById(R.id.max_value2);
            viewHolder.editText2 = convertView.findViewById(R.id.rate2);
            viewHolder.danwei2 = convertView.findViewById(R.id.danwei2);
            viewHolder.view_1 = convertView.findViewById(R.id.view_1);
            viewHolder.set_layout2 = convertView.findViewById(R.id.set_layout2);
            viewHolder.layout_rate2 = convertView.findViewById(R.id.layout_rate2);
            // The holder is stored in the tag so a recycled row can skip every findViewById call.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CreateProfitModelAdapter.CreateProfitModelViewHolder) convertView.getTag();
        }

        // Both branches set visibility because a recycled row may still show the second group from
        // the item it displayed before.
        if (list.get(position).getValueSecond() != null) {
            viewHolder.layout_rate2.setVisibility(View.VISIBLE);
            viewHolder.set_layout2.setVisibility(View.VISIBLE);
            viewHolder.editText2.setVisibility(View.VISIBLE);
            viewHolder.view_1.setVisibility(View.VISIBLE);
            // Text is built by concatenating the value and its unit, so a value of "5" with a unit
            // of "%" shows as "5%".
            viewHolder.minValue2.setText(list.get(position).getMaxvalueSecond() + list.get(position).getCompanySecond());
            viewHolder.maxValue2.setText(list.get(position).getValueSecond() + list.get(position).getCompanySecond());
            viewHolder.danwei2.setText(list.get(position).getCompanySecond());
            viewHolder.editText2.setText(list.get(position).getMaxvalueSecond());
        } else {
            // The second rate field is hidden here as well, so it cannot be edited on rows without
            // a second value.
            viewHolder.layout_rate2.setVisibility(View.GONE);
            viewHolder.set_layout2.setVisibility(View.GONE);
            viewHolder.view_1.setVisibility(View.GONE);
            viewHolder.editText2.setVisibility(View.GONE);
        }
        // The first group is bound for every row, whichever branch ran above.
        viewHolder.describe.setText(list.get(position).getDescription());
        viewHolder.type.setText(list.get(position).getModelName());
        viewHolder.minValue.setText(list.get(position).getMaxValue() + list.get(position).getCompany());
        viewHolder.maxValue.setText(list.get(position).getValue() + list.get(position).getCompany());
        viewHolder.editText.setText(list.get(position).getMaxValue());
        viewHolder.danwei.setText(list.get(position).getCompany());
        return convertView;
    }

    /**
     * Holds the row's child views so rebinding can skip the lookups.
     */
    class CreateProfitModelViewHolder {
        TextView type;
        TextView maxValue;
        TextView minValue;
        EditText editText;
        TextView danwei;
        TextView describe;
        TextView minValue2;
        TextView maxValue2;
        EditText editText2;
        TextView danwei2;
        TextView view_1;
        LinearLayout set_layout2;
        LinearLayout layout_rate2;
    }
}
