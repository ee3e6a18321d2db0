/*
 * Shows a list of Information items, one view per item: mListInfo replaces the whole list and
 * forces a full rebind, onCreateViewHolder inflates vh_information for each holder, and
 * onBindViewHolder passes the item at that position to bindView, which copies its title,
 * description and image resource into the views.
 */
package com.solsaria.smileguard.ui.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.Models.Information

class InFoAdapter : RecyclerView.Adapter<InFoAdapter.InfoViewHolder>() {

    var infoList = arrayListOf<Information>()

    fun mListInfo(listInfo: ArrayList<Information>) {
        // The passed list is kept by reference, so it and infoList are the same object afterwards.
        this.infoList = listInfo
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return infoList.size
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.bindView(infoList[position])
    }

    class InfoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
         */
        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context).inflate(R.layout.vh_information, parent, false)
        )

        fun bindView(info: Information) {
            itemView.findViewById<TextView>(R.id.tv_title).text = info.pageTitle
            itemView.findViewById<TextView>(R.id.tv_info_desc).text = info.pageDescription
            itemView.findViewById<ImageView>(R.id.img_info).setImageResource(info.pageImages)
        }
    }
}
