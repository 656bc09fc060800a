package com.calsatec.clevvermailadmin

/**
 * Backend address and app credentials sent with every request. BASE_URL must end with "/", as
 * callers append paths such as "api/admin/login"; it is read once from the system property
 * "app.baseUrl" and can be reassigned, e.g. by a test pointing it at a local server.
 */
object ConfigApp {
    var BASE_URL: String = System.getProperty("app.baseUrl", "http://127.0.0.1:8080/")

    const val APP_KEY = "local-app-key"
    const val APP_CODE = "admin"

    const val connectionDBAuth0 = "Username-Password-Authentication"
    const val auth0Scope = "openid profile email"
}
