/*
 * Holds two nullable ActivityItem arrays that outside code can read but not assign.
 */
package com.calsatec.clevvermailadmin.models

class ToDoList {

    var activities_list: Array<ActivityItem>? = null
    private set

    var time_list: Array<ActivityItem>? = null
    private set

}
