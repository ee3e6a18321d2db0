/*
 * Shows a list of sites in a RecyclerView, one inflated row per entry of sites. A new list
 * replaces the old one through setSiteList, which then redraws every row.
 */
package com.solsaria.smileguard.ui.smgpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.solsaria.smileguard.R
import com.solsaria.smileguard.ui.Models.SiteList
import java.util.ArrayList

class SiteAdapter: RecyclerView.Adapter<SiteAdapter.SiteViewHolder>() {
    var sites: ArrayList<SiteList> = arrayListOf()

    class SiteViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        constructor(parent: ViewGroup): this(
            LayoutInflater.from(parent.context).inflate(R.layout.vh_site_list,parent,false)
        )

        fun bindView(site: SiteList)  {
            // A site with no 3 and siteName "North" shows as "3. North".
            itemView.findViewById<AppCompatTextView>(R.id.tv_site).text = "${site.no}. ${site.siteName}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteViewHolder {
        return SiteViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return sites.size
    }

    override fun onBindViewHolder(holder: SiteViewHolder, position: Int) {
        holder.bindView(sites[position])
    }

    /**
     * The caller's list is kept as is, so changes made to it later appear only after another
     * notify call.
     */
    fun setSiteList(siteList: ArrayList<SiteList>) {
        sites = siteList
        notifyDataSetChanged()
    }
}
