/*
 * Shows a list of Cuisin items as checkbox rows built from the district_item layout, with each
 * item's checked flag kept in the model. Rows are recycled through a CuisinViewHolder stored in
 * the view tag. CuisinCheckListener forwards clicks to the listener set with setListener.
 */
package garnofen.com.dido.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.Cuisin;

import java.util.ArrayList;

public class CuisinListAdapter extends BaseAdapter 
{
	int[] colors = new int[]{-1426063361,-1427773979};
	private Context context;
	private LayoutInflater inflater = null;
	private ArrayList<Cuisin> cuisins;	
	OnCuisinCheckedListener listener;
	
	public CuisinListAdapter(Context context, ArrayList<Cuisin> cuisins) 
	{
		super();
		this.context = context;
		this.cuisins = cuisins;
	}
	
	public void setListener(OnCuisinCheckedListener listener) 
	{
		this.listener = listener;
	}

	@Override
	public int getCount()
	{
		return cuisins.size();
	}

	@Override
	public Object getItem(int position) 
	{	
		return cuisins.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CuisinViewHolder holder;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = convertView;
		if(view == null)
		{
			// A new row gets a holder stored in its tag, and recycled rows reuse that holder.
			view = inflater.inflate(R.layout.district_item, null);
			holder = new CuisinViewHolder(this);
			
			holder.checkBox = (CheckBox) view.findViewById(R.id.chkDistrictz);
			view.setTag(holder);
		}else
		{
			holder = (CuisinViewHolder) view.getTag();
		}
		
		Cuisin cuisin = cuisins.get(position);
		
		holder.checkBox.setTag(position);
		holder.checkBox.setText(cuisin.getDescription());
		// A new listener is attached on every bind, so a click reports the item now shown, not the
		// one the recycled row showed before.
		holder.checkBox.setOnClickListener(new CuisinCheckListener(this, cuisin));
		
		// The checked state is reset from the model each time, because a recycled checkbox still
		// shows its previous item's state.
		if(cuisin.isChecked())
		{
			holder.checkBox.setChecked(true);
		}
		else
		{
			holder.checkBox.setChecked(false);
		}
		
		return view;
	}

}
