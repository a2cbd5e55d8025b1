/*
 * Holds a list of records, each a flat set of String fields plus two nested lists, so that callers
 * can read any field without checking for null. The tree runs from the root list to ListBean, then
 * from each ListBean to a list of CategoryBean (each with its own list of SublistBean) and to a
 * list of ItemsBean. Every type in the tree implements Serializable and each nested type is a
 * static class, so the whole tree can go through Java serialization and each part can be built on
 * its own. Each String getter turns a null field into "", each String setter stores "" in place of
 * null, and each List getter hands back a new empty ArrayList when its field is null. No method
 * computes, checks or links values, so prices, counts, times and ids stay exactly as the text they
 * were given.
 */
package com.ixrazo.shopsteward.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree; its only state is the record list, which it neither copies nor validates, and
 * default serialization writes that field as it stands, null included.
 */
public class MyWorkOrderBean implements Serializable {

    /**
     * Stays null until setList is called with a list; getList hides that from callers, but the
     * field itself is never filled in by this class.
     */
    private List<ListBean> list;

    /**
     * Returns the stored list itself, so a caller that changes the result changes the bean; when
     * the field is null it returns a fresh empty ArrayList that is not stored, so elements added
     * to that result are not kept and the next call returns another new list. To build the list
     * up, create it and pass it to setList first.
     */
    public List<ListBean> getList() {
        if (list == null) return new ArrayList<>();
        return list;
    }

    /**
     * Stores the reference as given, with no copy and null allowed: after setList(x) with x.size()
     * of 3, getList().size() is 3 and follows later changes to x; after setList(null), getList
     * goes back to returning new empty lists.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One record. All 36 of its String fields follow the same null-to-"" rule in getter and
     * setter, and its two list fields follow the same rule as getList; every field is independent,
     * so no method here derives a total from other fields or checks values against each other.
     */
    public static class ListBean implements Serializable {
        /**
         * Field names are in snake_case, and each getter and setter repeats the name after get or
         * set with the first letter upper-cased (brand_id gives getBrand_id), so any code that
         * binds by field or accessor name depends on these exact spellings.
         */
        private String brand_id;
        private String brand_name;
        private String car_id;
        private String car_model;
        private String car_name;
        /**
         * A single String, separate from the category list below; nothing here parses it or checks
         * it against the ids returned by getCategory().
         */
        private String category_ids;
        private String cnname;
        /**
         * Times are kept as text in whatever form was set; nothing here parses, orders or compares
         * them, and an unset time reads back as "".
         */
        private String completetime;
        private String createtime;
        private String discount_id;
        private String id;
        private String incheck_content;
        /**
         * A count held as text: Integer.parseInt(getItem_num()) throws NumberFormatException when
         * the field was never set, because the getter then returns "".
         */
        private String item_num;
        private String logo_image;
        private String mileage;
        private String mobile;
        private String order_no;
        private String other_price;
        private String pay_status;
        private String pay_type;
        private String remark;
        private String round_address;
        private String scorenum;
        private String skiporder;
        private String status;
        /**
         * Every price and total from here to total_workprice is a String with no numeric check, so
         * arithmetic needs parsing first and callers have to treat "" as a missing value, since
         * Double.parseDouble("") throws NumberFormatException rather than giving 0.
         */
        private String total_discountprice;
        private String total_inprice;
        private String total_payprice;
        private String total_price;
        private String total_saleprice;
        private String total_workprice;
        private String trade_admin_id;
        private String trade_admin_name;
        private String trade_id;
        private String vincode;
        private String work_images;
        /**
         * Stays null until setCategory is called; getCategory covers that case with a new empty
         * list on each call.
         */
        private List<CategoryBean> category;
        /**
         * Stays null until setItems is called; no code in this class fills it from other fields.
         */
        private List<ItemsBean> items;

        /**
         * Pattern shared by every String getter in the file: a null field, for instance one never
         * set, is returned as "", so callers can use isEmpty() or length() on the result without a
         * null check; the field itself is left null.
         */
        public String getBrand_id() {
            // Checks for null only; a field holding blank text such as "  " is returned unchanged.
            if (brand_id == null) return "";
            return brand_id;
        }

        /**
         * Pattern shared by every String setter in the file: null is swapped for "" before
         * storing, so once a setter has run its field is never null, and setBrand_id(null)
         * followed by getBrand_id() yields "", the same as never calling the setter.
         */
        public void setBrand_id(String brand_id) {
            // Reassigns the parameter, not the field, so the next line stores the replaced value.
            if (brand_id == null) brand_id = "";
            this.brand_id = brand_id;
        }

        public String getBrand_name() {
            if (brand_name == null) return "";
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            if (brand_name == null) brand_name = "";
            this.brand_name = brand_name;
        }

        public String getCar_id() {
            if (car_id == null) return "";
            return car_id;
        }

        public void setCar_id(String car_id) {
            if (car_id == null) car_id = "";
            this.car_id = car_id;
        }

        public String getCar_model() {
            if (car_model == null) return "";
            return car_model;
        }

        public void setCar_model(String car_model) {
            if (car_model == null) car_model = "";
            this.car_model = car_model;
        }

        public String getCar_name() {
            if (car_name == null) return "";
            return car_name;
        }

        public void setCar_name(String car_name) {
            if (car_name == null) car_name = "";
            this.car_name = car_name;
        }

        public String getCategory_ids() {
            if (category_ids == null) return "";
            return category_ids;
        }

        public void setCategory_ids(String category_ids) {
            if (category_ids == null) category_ids = "";
            this.category_ids = category_ids;
        }

        public String getCnname() {
            if (cnname == null) return "";
            return cnname;
        }

        public void setCnname(String cnname) {
            if (cnname == null) cnname = "";
            this.cnname = cnname;
        }

        public String getCompletetime() {
            if (completetime == null) return "";
            return completetime;
        }

        public void setCompletetime(String completetime) {
            if (completetime == null) completetime = "";
            this.completetime = completetime;
        }

        public String getCreatetime() {
            if (createtime == null) return "";
            return createtime;
        }

        public void setCreatetime(String createtime) {
            if (createtime == null) createtime = "";
            this.createtime = createtime;
        }

        public String getDiscount_id() {
            if (discount_id == null) return "";
            return discount_id;
        }

        public void setDiscount_id(String discount_id) {
            if (discount_id == null) discount_id = "";
            this.discount_id = discount_id;
        }

        /**
         * An unset id and an id set to "" read back the same, so code that treats "" as meaning no
         * id covers both cases.
         */
        public String getId() {
            if (id == null) return "";
            return id;
        }

        public void setId(String id) {
            if (id == null) id = "";
            this.id = id;
        }

        public String getIncheck_content() {
            if (incheck_content == null) return "";
            return incheck_content;
        }

        public void setIncheck_content(String incheck_content) {
            if (incheck_content == null) incheck_content = "";
            this.incheck_content = incheck_content;
        }

        public String getItem_num() {
            if (item_num == null) return "";
            return item_num;
        }

        public void setItem_num(String item_num) {
            if (item_num == null) item_num = "";
            this.item_num = item_num;
        }

        public String getLogo_image() {
            if (logo_image == null) return "";
            return logo_image;
        }

        public void setLogo_image(String logo_image) {
            if (logo_image == null) logo_image = "";
            this.logo_image = logo_image;
        }

        public String getMileage() {
            if (mileage == null) return "";
            return mileage;
        }

        public void setMileage(String mileage) {
            if (mileage == null) mileage = "";
            this.mileage = mileage;
        }

        public String getMobile() {
            if (mobile == null) return "";
            return mobile;
        }

        public void setMobile(String mobile) {
            if (mobile == null) mobile = "";
            this.mobile = mobile;
        }

        public String getOrder_no() {
            if (order_no == null) return "";
            return order_no;
        }

        public void setOrder_no(String order_no) {
            if (order_no == null) order_no = "";
            this.order_no = order_no;
        }

        public String getOther_price() {
            if (other_price == null) return "";
            return other_price;
        }

        public void setOther_price(String other_price) {
            if (other_price == null) other_price = "";
            this.other_price = other_price;
        }

        public String getPay_status() {
            if (pay_status == null) return "";
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            if (pay_status == null) pay_status = "";
            this.pay_status = pay_status;
        }

        public String getPay_type() {
            if (pay_type == null) return "";
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            if (pay_type == null) pay_type = "";
            this.pay_type = pay_type;
        }

        public String getRemark() {
            if (remark == null) return "";
            return remark;
        }

        public void setRemark(String remark) {
            if (remark == null) remark = "";
            this.remark = remark;
        }

        public String getRound_address() {
            if (round_address == null) return "";
            return round_address;
        }

        public void setRound_address(String round_address) {
            if (round_address == null) round_address = "";
            this.round_address = round_address;
        }

        public String getScorenum() {
            if (scorenum == null) return "";
            return scorenum;
        }

        public void setScorenum(String scorenum) {
            if (scorenum == null) scorenum = "";
            this.scorenum = scorenum;
        }

        public String getSkiporder() {
            if (skiporder == null) return "";
            return skiporder;
        }

        public void setSkiporder(String skiporder) {
            if (skiporder == null) skiporder = "";
            this.skiporder = skiporder;
        }

        /**
         * Kept as raw text with no allowed values defined or checked in this class, so comparisons
         * must use the exact string, and an unset status equals "".
         */
        public String getStatus() {
            if (status == null) return "";
            return status;
        }

        public void setStatus(String status) {
            if (status == null) status = "";
            this.status = status;
        }

        public String getTotal_discountprice() {
            if (total_discountprice == null) return "";
            return total_discountprice;
        }

        public void setTotal_discountprice(String total_discountprice) {
            if (total_discountprice == null) total_discountprice = "";
            this.total_discountprice = total_discountprice;
        }

        public String getTotal_inprice() {
            if (total_inprice == null) return "";
            return total_inprice;
        }

        public void setTotal_inprice(String total_inprice) {
            if (total_inprice == null) total_inprice = "";
            this.total_inprice = total_inprice;
        }

        public String getTotal_payprice() {
            if (total_payprice == null) return "";
            return total_payprice;
        }

        public void setTotal_payprice(String total_payprice) {
            if (total_payprice == null) total_payprice = "";
            this.total_payprice = total_payprice;
        }

        /**
         * Returns the stored text with no rounding or formatting, so "12.50" comes back as "12.50"
         * and "12.5" as "12.5".
         */
        public String getTotal_price() {
            if (total_price == null) return "";
            return total_price;
        }

        public void setTotal_price(String total_price) {
            if (total_price == null) total_price = "";
            this.total_price = total_price;
        }

        public String getTotal_saleprice() {
            if (total_saleprice == null) return "";
            return total_saleprice;
        }

        public void setTotal_saleprice(String total_saleprice) {
            if (total_saleprice == null) total_saleprice = "";
            this.total_saleprice = total_saleprice;
        }

        public String getTotal_workprice() {
            if (total_workprice == null) return "";
            return total_workprice;
        }

        public void setTotal_workprice(String total_workprice) {
            if (total_workprice == null) total_workprice = "";
            this.total_workprice = total_workprice;
        }

        public String getTrade_admin_id() {
            if (trade_admin_id == null) return "";
            return trade_admin_id;
        }

        public void setTrade_admin_id(String trade_admin_id) {
            if (trade_admin_id == null) trade_admin_id = "";
            this.trade_admin_id = trade_admin_id;
        }

        public String getTrade_admin_name() {
            if (trade_admin_name == null) return "";
            return trade_admin_name;
        }

        public void setTrade_admin_name(String trade_admin_name) {
            if (trade_admin_name == null) trade_admin_name = "";
            this.trade_admin_name = trade_admin_name;
        }

        public String getTrade_id() {
            if (trade_id == null) return "";
            return trade_id;
        }

        public void setTrade_id(String trade_id) {
            if (trade_id == null) trade_id = "";
            this.trade_id = trade_id;
        }

        public String getVincode() {
            if (vincode == null) return "";
            return vincode;
        }

        /**
         * No length, format or character check is made; the only change made to the input is null
         * becoming "".
         */
        public void setVincode(String vincode) {
            if (vincode == null) vincode = "";
            this.vincode = vincode;
        }

        /**
         * Returned as one String; nothing here splits it into parts or checks its content.
         */
        public String getWork_images() {
            if (work_images == null) return "";
            return work_images;
        }

        public void setWork_images(String work_images) {
            if (work_images == null) work_images = "";
            this.work_images = work_images;
        }

        /**
         * Same rule as getList: the stored list is returned directly, and a null field yields a
         * new, unstored empty ArrayList, so getCategory().add(c) on an unset record changes
         * nothing and getCategory().size() stays 0.
         */
        public List<CategoryBean> getCategory() {
            if (category == null) return new ArrayList<>();
            return category;
        }

        /**
         * Unlike the String setters, null is stored as given, so the field can go back to null;
         * getCategory still never returns null.
         */
        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        /**
         * Because null becomes an empty list, a for-each loop over getItems() on an unset record
         * runs zero times instead of throwing NullPointerException.
         */
        public List<ItemsBean> getItems() {
            if (items == null) return new ArrayList<>();
            return items;
        }

        /**
         * Keeps the caller's list object, so later edits on either side are seen by both.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One entry of a record's items list, with 20 String fields and no list field. It has its
         * own car_id, trade_id, trade_admin_id, trade_admin_name, completetime, status and totals,
         * separate from the same-named fields in ListBean; nothing here copies values between them
         * or keeps them equal.
         */
        public static class ItemsBean implements Serializable {
            private String car_id;
            private String car_order_id;
            private String completetime;
            private String id;
            /**
             * in_price, sale_price and work_price sit beside the separate total_ fields below; no
             * method in this class computes a total from them, so a total reads "" unless it was
             * set directly.
             */
            private String in_price;
            private String product_id;
            /**
             * Quantity as text; multiplying by sale_price needs both parsed, so "2" and "15.5"
             * give 31.0 through Double.parseDouble, while either one unset reads "" and makes the
             * parse throw NumberFormatException.
             */
            private String product_num;
            private String sale_price;
            private String status;
            private String stock_status;
            private String title;
            private String total_inprice;
            private String total_price;
            private String total_saleprice;
            private String total_workprice;
            private String trade_admin_id;
            private String trade_admin_name;
            private String trade_id;
            private String type;
            private String work_price;

            /**
             * Getters here follow the same null-to-"" rule as in ListBean, so an item built with
             * no setter calls returns "" from all 20 String getters.
             */
            public String getCar_id() {
                if (car_id == null) return "";
                return car_id;
            }

            /**
             * Same null-to-"" rule as the ListBean setters; setting this car_id leaves the
             * enclosing record's car_id untouched, since the two are separate fields.
             */
            public void setCar_id(String car_id) {
                if (car_id == null) car_id = "";
                this.car_id = car_id;
            }

            public String getCar_order_id() {
                if (car_order_id == null) return "";
                return car_order_id;
            }

            public void setCar_order_id(String car_order_id) {
                if (car_order_id == null) car_order_id = "";
                this.car_order_id = car_order_id;
            }

            public String getCompletetime() {
                if (completetime == null) return "";
                return completetime;
            }

            public void setCompletetime(String completetime) {
                if (completetime == null) completetime = "";
                this.completetime = completetime;
            }

            public String getId() {
                if (id == null) return "";
                return id;
            }

            public void setId(String id) {
                if (id == null) id = "";
                this.id = id;
            }

            public String getIn_price() {
                if (in_price == null) return "";
                return in_price;
            }

            public void setIn_price(String in_price) {
                if (in_price == null) in_price = "";
                this.in_price = in_price;
            }

            public String getProduct_id() {
                if (product_id == null) return "";
                return product_id;
            }

            public void setProduct_id(String product_id) {
                if (product_id == null) product_id = "";
                this.product_id = product_id;
            }

            public String getProduct_num() {
                if (product_num == null) return "";
                return product_num;
            }

            public void setProduct_num(String product_num) {
                if (product_num == null) product_num = "";
                this.product_num = product_num;
            }

            public String getSale_price() {
                if (sale_price == null) return "";
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                if (sale_price == null) sale_price = "";
                this.sale_price = sale_price;
            }

            /**
             * Separate from ListBean.status; an item can hold a different status string from its
             * record, since no code here ties them together.
             */
            public String getStatus() {
                if (status == null) return "";
                return status;
            }

            public void setStatus(String status) {
                if (status == null) status = "";
                this.status = status;
            }

            public String getStock_status() {
                if (stock_status == null) return "";
                return stock_status;
            }

            public void setStock_status(String stock_status) {
                if (stock_status == null) stock_status = "";
                this.stock_status = stock_status;
            }

            public String getTitle() {
                if (title == null) return "";
                return title;
            }

            public void setTitle(String title) {
                if (title == null) title = "";
                this.title = title;
            }

            public String getTotal_inprice() {
                if (total_inprice == null) return "";
                return total_inprice;
            }

            public void setTotal_inprice(String total_inprice) {
                if (total_inprice == null) total_inprice = "";
                this.total_inprice = total_inprice;
            }

            public String getTotal_price() {
                if (total_price == null) return "";
                return total_price;
            }

            public void setTotal_price(String total_price) {
                if (total_price == null) total_price = "";
                this.total_price = total_price;
            }

            public String getTotal_saleprice() {
                if (total_saleprice == null) return "";
                return total_saleprice;
            }

            public void setTotal_saleprice(String total_saleprice) {
                if (total_saleprice == null) total_saleprice = "";
                this.total_saleprice = total_saleprice;
            }

            public String getTotal_workprice() {
                if (total_workprice == null) return "";
                return total_workprice;
            }

            public void setTotal_workprice(String total_workprice) {
                if (total_workprice == null) total_workprice = "";
                this.total_workprice = total_workprice;
            }

            public String getTrade_admin_id() {
                if (trade_admin_id == null) return "";
                return trade_admin_id;
            }

            public void setTrade_admin_id(String trade_admin_id) {
                if (trade_admin_id == null) trade_admin_id = "";
                this.trade_admin_id = trade_admin_id;
            }

            public String getTrade_admin_name() {
                if (trade_admin_name == null) return "";
                return trade_admin_name;
            }

            public void setTrade_admin_name(String trade_admin_name) {
                if (trade_admin_name == null) trade_admin_name = "";
                this.trade_admin_name = trade_admin_name;
            }

            public String getTrade_id() {
                if (trade_id == null) return "";
                return trade_id;
            }

            public void setTrade_id(String trade_id) {
                if (trade_id == null) trade_id = "";
                this.trade_id = trade_id;
            }

            /**
             * Kept as text with no allowed values defined here; an unset type reads "" and so
             * fails an equals test against any non-empty value.
             */
            public String getType() {
                if (type == null) return "";
                return type;
            }

            public void setType(String type) {
                if (type == null) type = "";
                this.type = type;
            }

            public String getWork_price() {
                if (work_price == null) return "";
                return work_price;
            }

            public void setWork_price(String work_price) {
                if (work_price == null) work_price = "";
                this.work_price = work_price;
            }

        }

        /**
         * One element of a record's category list: 16 String fields plus a sublist. Its String
         * fields have the same names and the same null-to-"" accessors as those of SublistBean,
         * but the two are distinct types, so a CategoryBean cannot be placed in a sublist and code
         * that reads both must handle each type.
         */
        public static class CategoryBean implements Serializable {
            private String createtime;
            private String description;
            private String diyname;
            /**
             * flag and flag_text are stored independently, as are type and type_text; setting one
             * does not update the other.
             */
            private String flag;
            private String flag_text;
            private String id;
            private String image;
            private String keywords;
            private String name;
            private String nickname;
            /**
             * Plain text like the other fields; nothing here looks it up against any id, in this
             * list or elsewhere.
             */
            private String pid;
            private String status;
            private String type;
            private String type_text;
            private String updatetime;
            /**
             * Held as text, so ordering by it needs parsing first: a plain string comparison puts
             * "10" before "9".
             */
            private String weigh;
            /**
             * Second and last level of nesting: SublistBean has no list field, so a category tree
             * read through this bean is at most two levels deep.
             */
            private List<SublistBean> sublist;

            public String getCreatetime() {
                if (createtime == null) return "";
                return createtime;
            }

            public void setCreatetime(String createtime) {
                if (createtime == null) createtime = "";
                this.createtime = createtime;
            }

            public String getDescription() {
                if (description == null) return "";
                return description;
            }

            public void setDescription(String description) {
                if (description == null) description = "";
                this.description = description;
            }

            public String getDiyname() {
                if (diyname == null) return "";
                return diyname;
            }

            public void setDiyname(String diyname) {
                if (diyname == null) diyname = "";
                this.diyname = diyname;
            }

            public String getFlag() {
                if (flag == null) return "";
                return flag;
            }

            public void setFlag(String flag) {
                if (flag == null) flag = "";
                this.flag = flag;
            }

            public String getFlag_text() {
                if (flag_text == null) return "";
                return flag_text;
            }

            public void setFlag_text(String flag_text) {
                if (flag_text == null) flag_text = "";
                this.flag_text = flag_text;
            }

            public String getId() {
                if (id == null) return "";
                return id;
            }

            public void setId(String id) {
                if (id == null) id = "";
                this.id = id;
            }

            public String getImage() {
                if (image == null) return "";
                return image;
            }

            public void setImage(String image) {
                if (image == null) image = "";
                this.image = image;
            }

            public String getKeywords() {
                if (keywords == null) return "";
                return keywords;
            }

            public void setKeywords(String keywords) {
                if (keywords == null) keywords = "";
                this.keywords = keywords;
            }

            public String getName() {
                if (name == null) return "";
                return name;
            }

            public void setName(String name) {
                if (name == null) name = "";
                this.name = name;
            }

            public String getNickname() {
                if (nickname == null) return "";
                return nickname;
            }

            public void setNickname(String nickname) {
                if (nickname == null) nickname = "";
                this.nickname = nickname;
            }

            public String getPid() {
                if (pid == null) return "";
                return pid;
            }

            public void setPid(String pid) {
                if (pid == null) pid = "";
                this.pid = pid;
            }

            public String getStatus() {
                if (status == null) return "";
                return status;
            }

            public void setStatus(String status) {
                if (status == null) status = "";
                this.status = status;
            }

            public String getType() {
                if (type == null) return "";
                return type;
            }

            public void setType(String type) {
                if (type == null) type = "";
                this.type = type;
            }

            public String getType_text() {
                if (type_text == null) return "";
                return type_text;
            }

            public void setType_text(String type_text) {
                if (type_text == null) type_text = "";
                this.type_text = type_text;
            }

            public String getUpdatetime() {
                if (updatetime == null) return "";
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                if (updatetime == null) updatetime = "";
                this.updatetime = updatetime;
            }

            public String getWeigh() {
                if (weigh == null) return "";
                return weigh;
            }

            public void setWeigh(String weigh) {
                if (weigh == null) weigh = "";
                this.weigh = weigh;
            }

            /**
             * Same fresh-empty-list rule as getList; to give a category children when it has none,
             * build a list and pass it to setSublist, because elements added to the returned empty
             * list are not kept.
             */
            public List<SublistBean> getSublist() {
                if (sublist == null) return new ArrayList<>();
                return sublist;
            }

            /**
             * Accepts null, which returns the category to the state where getSublist hands back a
             * new empty list on every call.
             */
            public void setSublist(List<SublistBean> sublist) {
                this.sublist = sublist;
            }

            /**
             * Leaf of the category tree: the same 16 String fields and accessors as CategoryBean,
             * but no sublist of its own.
             */
            public static class SublistBean implements Serializable {
                private String createtime;
                private String description;
                private String diyname;
                private String flag;
                private String flag_text;
                private String id;
                private String image;
                private String keywords;
                private String name;
                private String nickname;
                private String pid;
                private String status;
                private String type;
                private String type_text;
                private String updatetime;
                private String weigh;

                /**
                 * A child whose fields were never set reads "" from every getter, so it cannot be
                 * told apart from one whose fields were all set to "".
                 */
                public String getCreatetime() {
                    if (createtime == null) return "";
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    if (createtime == null) createtime = "";
                    this.createtime = createtime;
                }

                public String getDescription() {
                    if (description == null) return "";
                    return description;
                }

                public void setDescription(String description) {
                    if (description == null) description = "";
                    this.description = description;
                }

                public String getDiyname() {
                    if (diyname == null) return "";
                    return diyname;
                }

                public void setDiyname(String diyname) {
                    if (diyname == null) diyname = "";
                    this.diyname = diyname;
                }

                public String getFlag() {
                    if (flag == null) return "";
                    return flag;
                }

                public void setFlag(String flag) {
                    if (flag == null) flag = "";
                    this.flag = flag;
                }

                public String getFlag_text() {
                    if (flag_text == null) return "";
                    return flag_text;
                }

                public void setFlag_text(String flag_text) {
                    if (flag_text == null) flag_text = "";
                    this.flag_text = flag_text;
                }

                public String getId() {
                    if (id == null) return "";
                    return id;
                }

                public void setId(String id) {
                    if (id == null) id = "";
                    this.id = id;
                }

                public String getImage() {
                    if (image == null) return "";
                    return image;
                }

                public void setImage(String image) {
                    if (image == null) image = "";
                    this.image = image;
                }

                public String getKeywords() {
                    if (keywords == null) return "";
                    return keywords;
                }

                public void setKeywords(String keywords) {
                    if (keywords == null) keywords = "";
                    this.keywords = keywords;
                }

                public String getName() {
                    if (name == null) return "";
                    return name;
                }

                public void setName(String name) {
                    if (name == null) name = "";
                    this.name = name;
                }

                public String getNickname() {
                    if (nickname == null) return "";
                    return nickname;
                }

                public void setNickname(String nickname) {
                    if (nickname == null) nickname = "";
                    this.nickname = nickname;
                }

                public String getPid() {
                    if (pid == null) return "";
                    return pid;
                }

                public void setPid(String pid) {
                    if (pid == null) pid = "";
                    this.pid = pid;
                }

                public String getStatus() {
                    if (status == null) return "";
                    return status;
                }

                public void setStatus(String status) {
                    if (status == null) status = "";
                    this.status = status;
                }

                public String getType() {
                    if (type == null) return "";
                    return type;
                }

                public void setType(String type) {
                    if (type == null) type = "";
                    this.type = type;
                }

                public String getType_text() {
                    if (type_text == null) return "";
                    return type_text;
                }

                public void setType_text(String type_text) {
                    if (type_text == null) type_text = "";
                    this.type_text = type_text;
                }

                public String getUpdatetime() {
                    if (updatetime == null) return "";
                    return updatetime;
                }

                public void setUpdatetime(String updatetime) {
                    if (updatetime == null) updatetime = "";
                    this.updatetime = updatetime;
                }

                /**
                 * To sort children numerically, parse weigh first; a child with no weigh reads "",
                 * which makes Integer.parseInt throw, so a comparator needs a separate rule for
                 * that case.
                 */
                public String getWeigh() {
                    if (weigh == null) return "";
                    return weigh;
                }

                public void setWeigh(String weigh) {
                    if (weigh == null) weigh = "";
                    this.weigh = weigh;
                }

            }

        }

    }
}
