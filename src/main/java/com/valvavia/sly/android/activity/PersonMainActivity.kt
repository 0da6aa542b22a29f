package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvavia.sly.android.databinding.ActivityPersonMainBinding

/**
 * 用户主页：按 userId 打开，显示用户 ID；关注操作以 [followerId] 指向该用户，进房走 BaseActivity.joinRoom。
 */
class PersonMainActivity : VbBaseActivity<ActivityPersonMainBinding>() {

    companion object {
        const val EXTRA_USER_ID = "userId"

        fun start(context: Context?, userId: String?) {
            context ?: return
            context.startActivity(Intent(context, PersonMainActivity::class.java).putExtra(EXTRA_USER_ID, userId))
        }
    }

    /** 被查看用户的 id（关注、特别关注的对象）。 */
    var followerId: String? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityPersonMainBinding =
        ActivityPersonMainBinding.inflate(inflater, container, true)

    override fun onExtraDataReceived(savedInstanceState: Bundle?) {
        super.onExtraDataReceived(savedInstanceState)
        followerId = intent.getStringExtra(EXTRA_USER_ID)
    }

    override fun setupViews() {
        super.setupViews()
        val binding = binding ?: return
        binding.ivPersonId.text = String.format("ID %s", followerId ?: "")
        binding.ivBackPress.setOnClickListener { finish() }
    }
    /** The society asked for by [SocietyClickListener]: opened as the room opens its society. */
    fun openSociety(response: com.valvavia.sly.android.http.ResponseItem<com.valvavia.sly.android.bean.society.MySocietyBean>?) {
        SlyActivity.openSociety(this, response?.data, null, 0)
    }
}
