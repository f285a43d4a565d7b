/*
 * Base class for adapters whose rows use plain RecyclerView.ViewHolder.
 */
package app.ui.list

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
