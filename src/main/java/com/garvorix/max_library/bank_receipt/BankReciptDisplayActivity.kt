/*
 * Shows bank receipt recognition results as a horizontal strip of image entries, each backed by a
 * fragment in fl_content that is tagged with its image path. Picking an image, through either the
 * add tile or tv_collection, first requests storage permissions and then opens the gallery with
 * request code 200. onActivityResult records the picked path and passes the uri to the presenter.
 * succerData stamps that path on a result and forwards it as JSON to GarvoRixMax.bankOcrLinstener.
 * The handler installed on GarvoRixMax.bankOcr parses incoming JSON, updates the strip and shows a
 * new BankFragment.
 */
package com.garvorix.max_library.bank_receipt

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.garvorix.max_library.R
import com.garvorix.max_library.adapter.BankOcrItemAdapter
import com.garvorix.max_library.adapter.OnItemclickListener
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.interfaces.BankLinstener
import com.garvorix.max_library.util.BitmapUtils
import com.garvorix.max_library.util.FragmentControl
import com.garvorix.max_library.util.LogUtil
import com.garvorix.max_library.view.dialog.MsgShargooDialog

class BankReciptDisplayActivity : BaseActivity<PBankReciptDisplayActivity>() {
    lateinit var fragmentControl: FragmentControl
    override fun getLayoutId(): Int = R.layout.activity_bank_recipt_display

    override fun newP(): PBankReciptDisplayActivity = PBankReciptDisplayActivity()
    val TAG="BankReciptDisplayActivity"
    /**
     * True when the next picked image should replace the selected entry (set by tv_collection),
     * false when it should be added as a new entry (set by the add tile).
     */
    var isCollection=false
    /**
     * Starts with the "add" sentinel from initRecycler; new results are inserted just before it,
     * so it stays the last element.
     */
    var mAdapterData= arrayListOf<BankOcrReciptBean>()
    var mAdapter=BankOcrItemAdapter(mAdapterData)
    /**
     * Path of the last image picked from the gallery, stored in onActivityResult and copied onto
     * the result in succerData.
     */
    var imagePath=""
    override fun initData(bundle: Bundle?) {

        // Both hooks are empty; fragments are added, removed and switched by their imgPath tag
        // from addData and the item click handler.
        fragmentControl = object :FragmentControl(R.id.fl_content,false,supportFragmentManager){
            override fun selectedChange(selected: String?) {

            }

            override fun initFragment() {

            }

        }
        fragmentControl.initControl()
        findViewById<TextView>(R.id.tv_collection).setOnClickListener {
            isCollection=true
            getPermissions()
        }
        initRecycler()
        addData()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish()  }
        findViewById<Button>(R.id.btn_submit).setOnClickListener { finish()  }

    }

    private fun initRecycler() {
        mAdapterData.add(BankOcrReciptBean("add",false))
        findViewById<RecyclerView>(R.id.recycler).layoutManager= LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        findViewById<RecyclerView>(R.id.recycler).adapter=mAdapter
        mAdapter.setOnClickItemListener(object : OnItemclickListener<BankOcrReciptBean>{
            override fun onItemclickListener(i: Int, item: BankOcrReciptBean) {
                // The sentinel opens the picker in add mode; any other entry becomes the only
                // selected one, and the fragment tagged with its imgPath is shown.
                if (TextUtils.equals("add",item.imgPath)){
                    isCollection=false
                    getPermissions()
                }else{
                    mAdapterData.forEach {
                        it.isSelect=false
                    }
                    item.isSelect=true
                    fragmentControl.selectOrAddFrame(supportFragmentManager,item.imgPath!!)
                    mAdapter.notifyDataSetChanged()
                }

            }

        })
        mAdapter.setOnClickItemChildListener(ItemChildClickListener(this))
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(RecyclerItemDecoration())
    }

    private fun addData() {
        GarvoRixMax.bankOcr= object : BankLinstener{
            override fun onSuccess(data: String) {
                LogUtil.i("接收到的数据",data)
                val bankJson = Gson().fromJson(data,BankResBean::class.java)
                val bundle = Bundle()
                bundle.putString("data",data)
                // when re-collecting, the selected entry is replaced by the new result
                var index=mAdapterData.size-1
                // The loop stops before the last element, the add sentinel, and clears every other
                // selection. Example: [A, B, add] with B selected and isCollection true removes B
                // and its fragment, index becomes 1, and the insert gives [A, new, add]; when not
                // collecting, index stays 2 and the result is [A, B, new, add].
                for (i in 0 until  mAdapterData.size-1){
                    val bankReciptBean = mAdapterData.get(i)
                    if (isCollection&&bankReciptBean.isSelect){
                        mAdapterData.removeAt(i)
                        fragmentControl.removeFragment(bankReciptBean.imgPath)
                        index=i
                    }
                    bankReciptBean.isSelect=false
                }
                mAdapterData.add(index, BankOcrReciptBean(bankJson.imgPath,true) )
                // The raw JSON reaches the fragment as its "data" argument, and the parsed imgPath
                // serves as both the fragment tag and the new entry's path.
                val fragment = BankFragment()
                fragment.arguments=bundle
                fragmentControl.addFragment(fragment, bankJson.imgPath)

                fragmentControl.selectOrAddFrame(supportFragmentManager,bankJson.imgPath)
                mAdapter.notifyDataSetChanged()
                // size-1 is the position of the add sentinel, so the strip scrolls to its end.
                smoothMoveToPosition(findViewById<RecyclerView>(R.id.recycler), mAdapterData.size-1);

            }

        }
    }
    /**
     * first and last are read from the children currently laid out; a position outside that range
     * goes through smoothScrollToPosition, which only brings the item into view.
     */
    private fun smoothMoveToPosition(view: RecyclerView, position: Int) {
        //获取第一个和最后一个可见item的位置
        val first = view.getChildLayoutPosition(view.getChildAt(0))
        val last = view.getChildLayoutPosition(view.getChildAt(view.childCount - 1))

        when {
            //item在第一个可见item之前，直接滚动
            position < first -> view.smoothScrollToPosition(position)
            //item在第一个可见item之后，最后一个可见item之前
            position <= last -> {
                val i = position - first //得到需要滑动的item
                if (i >= 0 && i < view.childCount) {
                    val left = view.getChildAt(i).getLeft()
                    // The list is horizontal, so this scrolls horizontally by the child's left
                    // edge to bring the item to the start.
                    view.smoothScrollBy(left, 0)
                }
            }
            //item在最后一个可见item之后
            else -> {
                view.smoothScrollToPosition(position)
            }
        }
    }


    fun succerData(bankJson: BankResBean) {
        LogUtil.i(TAG,"收到数据银行回单数据"+bankJson)
        // imgPath is overwritten with the path from onActivityResult before serializing, and
        // nothing is sent if bankOcrLinstener is null.
        bankJson.imgPath=imagePath
        GarvoRixMax.bankOcrLinstener?.onSuccess(Gson().toJson(bankJson))
    }


    private fun getPermissions() {
        requestPermissionsBase({
            // Request code 200 has to match the check in onActivityResult.
            startActivityForResult(BitmapUtils.getGalleryIntent(Intent()), 200)

        },{
            // Both the cancel and yes buttons of this denial dialog finish the activity.
            MsgShargooDialog.MsgBuild(this)
                    .setTitle_2("权限不足请先打开权限")
                    .setCancelListener {
                        finish()
                    }
                    .setYesListener {finish()}
                    .show()


        }, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun onErrorData(errorcode: String, errorMsg: String) {
        // Only the cancel listener finishes the activity; the yes listener is empty.
        MsgShargooDialog.MsgBuild(this)
                .setTitle_2(errorMsg)
                .setCancelListener {
                    finish()
                }
                .setYesListener {}
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful gallery pick that carries data is handled; imagePath is stored before
        // the presenter call so it is available to succerData afterwards.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
             val uri = data.data
             val path = BitmapUtils.getPath(this, uri)
            this.imagePath=path
            if (uri != null) {
                p?.getData(uri)
            }

        }
    }

}
