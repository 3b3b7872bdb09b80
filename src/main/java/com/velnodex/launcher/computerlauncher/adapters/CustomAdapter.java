/*
 * Builds the main grid cells from Attributes entries and wires each cell's click to MainActivity.
 * Each getView inflates a new main_grid_items row, sets its label and icon, and attaches a
 * listener that switches on the entry's name. Folder-like entries make MainActivity swap in a
 * fragment by name, hide grid_layout, show fragment_layout and reveal folder_opened. The two app
 * entries start their package's launch intent and fall back to MainActivity.AlertDialogbox with
 * the package name. The context is cast to MainActivity on every click path, so it must be one.
 */
package com.velnodex.launcher.computerlauncher.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnodex.launcher.computerlauncher.R;
import com.velnodex.launcher.computerlauncher.activity.Attributes;
import com.velnodex.launcher.computerlauncher.activity.MainActivity;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {

	ArrayList<Attributes> items;
	private static LayoutInflater inflater = null;
	/**
	 * When false, any entry whose name contains "Recycle Bin" shows the filled bin icon; the
	 * comparison unboxes the flag, so it must not be null.
	 */
	public Boolean Empty;
	Context context;
	LinearLayout gridLayout,fragmentLayout;

	public CustomAdapter(Context context,ArrayList<Attributes> items,LinearLayout gridLayout,
						 LinearLayout fragmentLayout,Boolean Empty) {
		this.context=context;
		this.items=items;
		this.gridLayout=gridLayout;
		this.fragmentLayout=fragmentLayout;
		this.Empty=Empty;
		inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {

		return i;
	}

	@Override
	public long getItemId(int i) {

		return i;
	}
	public class Holder
    {
        TextView label;
        ImageView icon;
    }
	@Override
	public View getView(final int position, View view, ViewGroup parent)
	{
		// The recycled view argument is not used, so every bind inflates a row and looks up its
		// views again.
		Holder holder = new Holder();
		View rowView;
		rowView = inflater.inflate(R.layout.main_grid_items, null);
		holder.label=rowView.findViewById(R.id.textView1);
        holder.icon=rowView.findViewById(R.id.imageView1);
		holder.label.setText(items.get(position).name);
		// The icon check uses contains, but the click switch needs an exact name: an entry named
		// "Recycle Bin 2" gets the filled icon yet does nothing when clicked.
		if(items.get(position).name.contains("Recycle Bin") && Empty==false) {
			holder.icon.setImageResource(R.drawable.recycle_bin_filled);
		}
		else
		{
			holder.icon.setImageResource(items.get(position).Imageid);	
		}
		// A one-element array lets the anonymous listener capture the name as an effectively final
		// value.
		final String[] names={items.get(position).name};
		// Only rows that pass this check get a click listener; the rest are display-only.
		if(names[0]!=""){
			rowView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// A String switch matches exact names only; any name without a case does
					// nothing on click.
					switch (names[0])
					{
						// The three folder-like cases run the same five steps and differ only in
						// the name passed to fragmentTransaction.
						case "This PC":
							((MainActivity) context).fragmentTransaction("This PC");
							((MainActivity) context).grid_layout.setVisibility(View.GONE);
							((MainActivity) context).fragment_layout.setVisibility(View.VISIBLE);
							((MainActivity) context).folder_opened.setBackgroundResource(R.drawable.folder_opened);
							((MainActivity) context).folder_opened.setVisibility(View.VISIBLE);
							break;
						case "Whatsapp":
							try{
								// If the package is not installed this yields null, copying it
								// with new Intent throws, and the catch shows the dialog instead;
								// hideMenu runs only after a successful start.
								Intent intent=context.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
								context.startActivity(new Intent(intent));
								((MainActivity) context).hideMenu();
							}
							catch (Exception e)
							{
								((MainActivity) context).AlertDialogbox("com.whatsapp");
							}
							break;
						case "Youtube":
							try{
								Intent intent=context.getPackageManager().getLaunchIntentForPackage("com.google.android.youtube");
								context.startActivity(new Intent(intent));
								((MainActivity) context).hideMenu();
							}
							catch (Exception e)
							{
								((MainActivity) context).AlertDialogbox("com.google.android.youtube");
							}
							break;
						case "Recycle Bin":
							((MainActivity) context).fragmentTransaction("Recycle Bin");
							((MainActivity) context).grid_layout.setVisibility(View.GONE);
							((MainActivity) context).fragment_layout.setVisibility(View.VISIBLE);
							((MainActivity) context).folder_opened.setBackgroundResource(R.drawable.folder_opened);
							((MainActivity) context).folder_opened.setVisibility(View.VISIBLE);
							break;
						case "User":
							((MainActivity) context).fragmentTransaction("User");
							((MainActivity) context).grid_layout.setVisibility(View.GONE);
							((MainActivity) context).fragment_layout.setVisibility(View.VISIBLE);
							((MainActivity) context).folder_opened.setBackgroundResource(R.drawable.folder_opened);
							((MainActivity) context).folder_opened.setVisibility(View.VISIBLE);
							break;
					}
				}


			});
		}
		return rowView;
	}
}
