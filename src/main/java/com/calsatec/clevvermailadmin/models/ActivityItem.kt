/*
 * Pairs an activity and an hour, each as a name and key.
 */
package com.calsatec.clevvermailadmin.models

data class ActivityItem(val activity_name:String? = null,val activity_key: Int? = null,val hour_name:String? = null,val hour_key:Int? = null)
