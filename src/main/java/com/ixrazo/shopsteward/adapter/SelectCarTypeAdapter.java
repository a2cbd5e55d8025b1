/*
 * Turns a list of names into an alphabetic RecyclerView list in which a letter header row comes
 * before the names filed under it. The constructor runs buildContacts once. It maps each name to
 * its pinyin key, sorts the keys and flattens them into contacts, a list of header and name rows
 * whose type is an ItemType ordinal. getItemViewType, onCreateViewHolder and onBindViewHolder all
 * read that list by position, and findPosition lets a side index jump to a header. Tapping a name
 * row reports that name's index in the original names list, not its row position.
 */
package com.ixrazo.shopsteward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.car_select_type.Contact;
import com.ixrazo.shopsteward.base.car_select_type.ContactComparator;
import com.ixrazo.shopsteward.base.car_select_type.PinYinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectCarTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private LayoutInflater inflater;
    private Context context;

    /**
     * The caller's list in its original order; the click handler searches it to turn a sorted row
     * back into the index the listener receives.
     */
    private List<String> names;

    public List<Contact> contacts;

    /**
     * Header labels already emitted, in row order; it only ever holds upper-case A–Z letters and
     * at most one "#".
     */
    private List<String> indexLetters;

    /**
     * One pinyin key per name, repeats included, sorted once all keys are collected.
     */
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


    public SelectCarTypeAdapter(Context context, List<String> names) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.names = names;

        buildContacts();
    }

    private void buildContacts() {

        pinYinList = new ArrayList<>();

        // 保存拼音和名字的映射关系
        Map<String, List<String>> map = new HashMap<>();

        // 变成拼音
        for (int i = 0; i < names.size(); ++i) {
            // Names that give the same pinyin are kept in list order, and each row takes the next
            // one.
            String pinyin = PinYinUtils.getPingYin(names.get(i));
            // 放入map
            List<String> sameNames = map.get(pinyin);
            // A key seen for the first time gets a new list, and later names with the same key
            // append to it, so each list is as long as the number of times its key sits in
            // pinYinList.
            if (sameNames == null) {
                sameNames = new ArrayList<>();
                map.put(pinyin, sameNames);
            }
            sameNames.add(names.get(i));
            // 放入pinyinlist
            pinYinList.add(pinyin);
        }

        // 排序
        Collections.sort(pinYinList, new ContactComparator());

        // Rows are built only from the sorted keys, so contacts follows ContactComparator order
        // while names keeps the caller's order.
        contacts = new ArrayList<>();
        indexLetters = new ArrayList<>();

        for (int i = 0; i < pinYinList.size(); ++i) {

            String currentPinYin = pinYinList.get(i);

            // Upper-casing with a fixed English locale keeps the first-letter mapping the same
            // whatever the device locale is; every key must be non-empty or charAt(0) throws.
            String indexLetter = ("" + currentPinYin.charAt(0)).toUpperCase(Locale.ENGLISH);

            // A letter gets its header only the first time it appears. First characters outside
            // A–Z are never stored, so they reach this test every time, but together they share
            // one "#" header.
            if (!indexLetters.contains(indexLetter)) {

                // For a one-character string, hashCode equals its char value, so this tests that
                // the char lies between 'A' (65) and 'Z' (90).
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

            // Each occurrence of a key takes the front name from its list, so every list ends up
            // empty; with sorted keys an, ba, bo the rows become A, an's name, B, ba's name, bo's
            // name.
            Contact personContact = new Contact(map.get(currentPinYin).remove(0), ItemType.ITEM_TYPE_CONTACT.ordinal());
            contacts.add(personContact);

        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both sides use ItemType ordinals (0 for a header, 1 for a name), so the types stored in
        // each Contact match the ones tested here.
        if (viewType == ItemType.ITEM_TYPE_CHARACTER.ordinal()) {
            return new CharacterHolder(inflater.inflate(R.layout.item_character, parent, false));
        }
        return new ContactHolder(inflater.inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CharacterHolder) {
            CharacterHolder characterHolder = (CharacterHolder) holder;
            // Header rows store their letter as the name.
            characterHolder.letterView.setText(contacts.get(position).getmName());

        } else if (holder instanceof ContactHolder) {
            final ContactHolder contactHolder = (ContactHolder) holder;
            contactHolder.nameView.setText(contacts.get(position).getmName());
            // A new listener is set on every bind, replacing the one a recycled view carried;
            // position is the final parameter captured at bind time.
            contactHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because rows are sorted, the position is not an index into names, so the row
                    // text is matched back instead; the listener fires once for each equal entry,
                    // for example twice if names holds the same text twice.
                    for (int i = 0; i < names.size(); i++) {
                        if (names.get(i).equals(contacts.get(position).getmName())) {
                            if (listener != null) {
                                listener.onItemSelected(i);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the ItemType ordinal stored when the row was created.
        return contacts.get(position).getmType();
    }


    @Override
    public int getItemCount() {
        // Guards the time before buildContacts has assigned contacts.
        if (contacts == null) {return 0;}
        return contacts.size();
    }

    public class CharacterHolder extends RecyclerView.ViewHolder {

        TextView letterView;

        CharacterHolder(View itemView) {
            super(itemView);
            letterView = itemView.findViewById(R.id.character);
        }
    }

    public class ContactHolder extends RecyclerView.ViewHolder {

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
     * or -1 when there is no such header. Only upper-case letters or "#" can match. The scan
     * returns the first equal name, and a header always comes before its rows.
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

}
