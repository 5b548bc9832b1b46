/*
 * Keeps one row's name text and unlock container, looked up once per inflated view so that later
 * binds reuse them without searching.
 */
package ui.permission

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.elravex.parentalcontrol.R

class PermissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val unlockButton: ConstraintLayout = itemView.findViewById(R.id.btn_unlock)
    }
