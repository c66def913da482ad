/*
 * Handles a tap on a district check box. The CheckBox has already toggled when onClick runs, so
 * isChecked() is the new state. It is written into the District, so the next bind restores the
 * same state, and then passed to the adapter's listener, which must be set with setListener first.
 */
package garnofen.com.dido.adapter;

import android.view.View;
import android.widget.CheckBox;

import garnofen.com.dido.entities.District;

class DistrictCheckListener implements View.OnClickListener {
    private final District district;
    final DistrictAdapter adapter;
    DistrictCheckListener(DistrictAdapter adapter,District district) {
        this.adapter = adapter;
        this.district = district;
    }
    @Override
    public void onClick(View view) {

        if(((CheckBox)view).isChecked()){
            district.setChecked(true);
            adapter.listener.onDistrictChecked(district,true);
        }else {
            district.setChecked(false);
            adapter.listener.onDistrictChecked(district,false);
        }
    }
}
