/*
 * Shows each string in items as a row with a name and an unlock control. Each control gets a
 * MultiClickListener that receives the adapter, that string and its position.
 */
package ui.permission

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.MultiClickListener
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.activities.CheckPermissionActivity

class PermissionListAdapter(
    private val items: ArrayList<String>,
    activity: CheckPermissionActivity,
    private val mActivity: CheckPermissionActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PermissionViewHolder
        // instances.
        val viewHolder = holder as PermissionViewHolder
        val item = items[position]
        viewHolder.nameText.setText(item)
        // A new listener is built on every bind so that it carries the row's current item and
        // position, since a recycled holder gets rebound to other rows.
        val clickListener = MultiClickListener(
            this@PermissionListAdapter,
            item,
            position
        )
        viewHolder.unlockButton.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        val view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.cus_permission_list_adapter, parent, false)
        return PermissionViewHolder(view)
    }
}
