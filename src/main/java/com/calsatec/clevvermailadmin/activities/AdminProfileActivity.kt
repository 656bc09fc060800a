/*
 * Fills the account fields from the stored user info when the view is set up, and handles the two
 * buttons. Change opens the password screen with EXTRA_CHANGE_ADMIN_PASSWORD set to true. Logout
 * calls the backend first, and only after that call succeeds does it remove the stored user info
 * and start the sign-in screen.
 */
package com.calsatec.clevvermailadmin.activities

import android.content.Intent
import android.view.View
import com.calsatec.clevvermailadmin.R
import com.calsatec.clevvermailadmin.business.AuthenticateBusiness
import com.calsatec.clevvermailadmin.databinding.ActivityAdminProfileBinding
import com.calsatec.clevvermailadmin.utils.CMUserUtils

/**
 * Shows the signed-in admin's name and email, and offers changing the own password and logging
 * out.
 */
class AdminProfileActivity :
    BaseActivity<ActivityAdminProfileBinding>(ActivityAdminProfileBinding::inflate) {

    override fun getTitleKey(): Int = R.string.my_account

    override fun initView() {
        super.initView()
        viewBinding.textCustomerName.setText(CMUserUtils.getDisplayName())
        viewBinding.textInputEmail.setText(CMUserUtils.getEmail())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonChange -> {
                val intent = Intent(this, ChangeUserPasswordActivity::class.java)
                intent.putExtra(ChangeUserPasswordActivity.EXTRA_CHANGE_ADMIN_PASSWORD, true)
                startActivity(intent)
            }
            R.id.buttonLogout -> {
                AuthenticateBusiness.logout(this) { success, _ ->
                    // On failure BaseBusiness has shown the message and the admin stays signed in.
                    if (success) {
                        CMUserUtils.removeUserInfo()
                        val intent = Intent(this, SignInActivity::class.java)
                        // CLEAR_TASK with NEW_TASK empties the current task before sign-in starts,
                        // this screen included, so Back from sign-in cannot return to the
                        // signed-in screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                    }
                }
            }
        }
    }
}
