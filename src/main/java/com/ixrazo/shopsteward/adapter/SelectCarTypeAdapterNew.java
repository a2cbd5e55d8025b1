/*
 * Builds the same alphabetic list of letter headers and brand rows as SelectCarTypeAdapter, but on
 * top of BaseQuickAdapter and from SelectCarBrandBean.ListBean items that carry a name and a logo
 * image. The constructor passes brands to super, then buildContacts sorts the brands by pinyin key
 * into contacts and pairs each row with its logo. getItemViewType and getItemCount come from
 * contacts, and b creates a header or brand holder by type. convert sends every bind to bindItem,
 * which reads contacts at the holder's position, loads the logo and reports a tap as the brand's
 * index in brands.
 */
package com.ixrazo.shopsteward.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.car_select_type.Contact;
import com.ixrazo.shopsteward.base.car_select_type.ContactComparator;
import com.ixrazo.shopsteward.base.car_select_type.PinYinUtils;
import com.ixrazo.shopsteward.bean.SelectCarBrandBean;
import com.ixrazo.shopsteward.utils.GlideUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectCarTypeAdapterNew extends BaseQuickAdapter{
    private LayoutInflater inflater;
    private Context context;

    /**
     * Brands in the caller's order; the click handler searches it by name to give the listener an
     * index into this list.
     */
    private List<SelectCarBrandBean.ListBean> brands;
    /**
     * Filled with ten empty strings during buildContacts.
     */
    List<String> headerPlaceholders=new ArrayList<>();
    public List<Contact> contacts;

    private List<String> indexLetters;

    private List<String> pinYinList;

    private OnItemSelectListener listener;


    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }


    public interface OnItemSelectListener {

        /**
         * @param position 选择的位置
         */
        void onItemSelected(int position);

    }


    public SelectCarTypeAdapterNew(Context context, @Nullable List<SelectCarBrandBean.ListBean> brands) {
        super(brands);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.brands = brands;

        buildContacts();
    }

    private void buildContacts() {

        pinYinList = new ArrayList<>();

        // 保存拼音和名字、拼音和图标的映射关系
        Map<String, List<String>> nameMap = new HashMap<>();
        // Must be appended to and drained together with nameMap; if the two fall out of step,
        // names and logos stop being paired.
        Map<String, List<String>> logoMap = new HashMap<>();

        // 变成拼音
        for (int i = 0; i < brands.size(); ++i) {
            String pinyin = PinYinUtils.getPingYin(brands.get(i).getName());
            // 放入map
            if (!nameMap.containsKey(pinyin)) {
                // Both maps get a list for a new key at the same moment, so the get calls below
                // never return null for a key that was seen.
                nameMap.put(pinyin, new ArrayList<String>());
                logoMap.put(pinyin, new ArrayList<String>());
            }
            nameMap.get(pinyin).add(brands.get(i).getName());
            // Brands that share a pinyin keep each name and logo in list order.
            logoMap.get(pinyin).add(brands.get(i).getLogo_image());
            // 放入pinyinlist
            pinYinList.add(pinyin);
        }

        // 排序
        Collections.sort(pinYinList, new ContactComparator());

        // Rows are built only from the sorted keys, so contacts follows ContactComparator order
        // while brands keeps the caller's order.
        contacts = new ArrayList<>();
        indexLetters = new ArrayList<>();

        for (int i = 0; i < 10; ++i) {
            headerPlaceholders.add("");
        }

        for (int i = 0; i < pinYinList.size(); ++i) {

            String currentPinYin = pinYinList.get(i);

            // The fixed English locale keeps upper-casing independent of the device locale; an
            // empty key would make charAt(0) throw.
            String indexLetter = ("" + currentPinYin.charAt(0)).toUpperCase(Locale.ENGLISH);

            if (!indexLetters.contains(indexLetter)) {

                // A one-character string's hashCode is its char value, so this tests 'A' (65)
                // through 'Z' (90); any other first character shares a single "#" header.
                if (indexLetter.hashCode() >= "A".hashCode() && indexLetter.hashCode() <= "Z".hashCode()) {
                    indexLetters.add(indexLetter);
                    Contact letterContact = new Contact(indexLetter, ItemType.ITEM_TYPE_CHARACTER.ordinal());
                    contacts.add(letterContact);
                } else {
                    if (!indexLetters.contains("#")) {
                        indexLetters.add("#");
                        Contact letterContact = new Contact("#", ItemType.ITEM_TYPE_CHARACTER.ordinal());
                        contacts.add(letterContact);
                    }
                }
            }

            // Each occurrence of a key removes the front name and the front logo together, so
            // every list is empty at the end; sorted keys an, ba, bo give rows A, an's brand, B,
            // ba's brand, bo's brand.
            Contact personContact = new Contact(nameMap.get(currentPinYin).remove(0), ItemType.ITEM_TYPE_CONTACT.ordinal(),logoMap.get(currentPinYin).remove(0));
            contacts.add(personContact);

        }


    }

    @Override
    public BaseViewHolder b(ViewGroup parent, int viewType) {
        // View types are ItemType ordinals, 0 for a header and 1 for a brand, matching the values
        // stored in each Contact.
        if (viewType == ItemType.ITEM_TYPE_CHARACTER.ordinal()) {
            return new CharacterHolder(inflater.inflate(R.layout.item_character, parent, false));
        }
        return new ContactHolder(inflater.inflate(R.layout.item_contact, parent, false));
    }




    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The item must be a SelectCarBrandBean.ListBean or the cast throws; bindItem takes the
        // row text from contacts, not from item.
        bindItem(helper,(SelectCarBrandBean.ListBean)item);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the ItemType ordinal stored when the row was built.
        return contacts.get(position).getmType();
    }


    @Override
    public int getItemCount() {
        // contacts is only assigned after super(brands) returns, so any call made before
        // buildContacts finishes sees 0.
        if (contacts == null) {return 0;}
        return contacts.size();
    }

    public class CharacterHolder extends BaseViewHolder {

        TextView letterView;

        CharacterHolder(View itemView) {
            super(itemView);
            letterView = itemView.findViewById(R.id.character);
        }
    }

    public class ContactHolder extends BaseViewHolder {

        LinearLayout parentLayout;
        TextView nameView;
        ImageView iconView;

        ContactHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.linear_selectCarType_parent_item);
            nameView = itemView.findViewById(R.id.contact_name);
            iconView = itemView.findViewById(R.id.iv_selectCarType_ico_item);
        }
    }

    public enum ItemType {
        ITEM_TYPE_CHARACTER, ITEM_TYPE_CONTACT
    }



    /**
     * Returns the row of the header labelled letter, for example 2 for "B" with keys an, ba, bo,
     * or -1 if there is none. Only upper-case letters or "#" can match, and a header always comes
     * before the rows under it.
     */
    public int findPosition(String letter) {
        if (indexLetters.contains(letter)) {
            for (int i = 0; i < contacts.size(); ++i) {
                if (contacts.get(i).getmName().equals(letter)) {
                    return i;

                }
            }
        }
        return -1;
    }

    /**
     * Returns the field itself, so changes made through it alter what the adapter shows.
     */
    public List<Contact> getContacts() {
        return contacts;
    }

    protected void bindItem(BaseViewHolder holder, SelectCarBrandBean.ListBean item){
        if (holder instanceof SelectCarTypeAdapterNew.CharacterHolder) {
            SelectCarTypeAdapterNew.CharacterHolder characterHolder = (SelectCarTypeAdapterNew.CharacterHolder) holder;
            // Header rows store their letter as the name.
            characterHolder.letterView.setText(contacts.get(holder.getPosition()).getmName());
        } else if (holder instanceof SelectCarTypeAdapterNew.ContactHolder) {
            final SelectCarTypeAdapterNew.ContactHolder contactHolder = (SelectCarTypeAdapterNew.ContactHolder) holder;
            contactHolder.nameView.setText(contacts.get(holder.getPosition()).getmName());
            // The logo loaded here is the one buildContacts paired with this row.
            GlideUtil.loadNormalImg(context,contacts.get(holder.getPosition()).getLogoImg(),contactHolder.iconView);
            // The position is read from the holder again at tap time. The brand is found by name
            // because sorted rows and brands differ in order, and each brand with an equal name
            // triggers the listener once.
            contactHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < brands.size(); i++) {
                        if (brands.get(i).getName().equals(contacts.get(holder.getPosition()).getmName())) {
                            if (listener != null) {
                                listener.onItemSelected(i);
                            }
                        }
                    }
                }
            });
        }
    }

}
