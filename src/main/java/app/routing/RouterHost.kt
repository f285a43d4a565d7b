package app.routing

import app.drawable.DrawableListener

/**
 * Host that EventRouter calls back, adding nothing beyond DrawableListener.
 */
interface RouterHost : DrawableListener
