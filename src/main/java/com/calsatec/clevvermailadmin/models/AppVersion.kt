/*
 * Version data with an update-required flag as a string, feature switches defaulting to 0 and an
 * optional to-do list.
 */
package com.calsatec.clevvermailadmin.models

data class AppVersion(val version:String?=null,
                      val required_update_flag:String?=null,
                      val enable_auth:Int?=0,
                      val enable_pickup_adhoc: Int?=0,
                      val todo_list: ToDoList ?= null
    )
