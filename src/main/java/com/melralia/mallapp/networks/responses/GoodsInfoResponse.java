/*
 * Full detail of one product from goods/{id}. It holds the price-like values (price, market_price,
 * deduct, points and freight) as Strings, and stock, type and cart_num as ints. Images come as a
 * single first_image plus the image_path list. The sku_name, product_skus and props fields carry
 * the variant data, and comments holds the reviews. There are no setters, so the object is only
 * read after deserialization.
 */
package com.melralia.mallapp.networks.responses;

import com.melralia.mallapp.models.CommentModel;
import com.melralia.mallapp.models.ProductSkusModel;
import com.melralia.mallapp.models.PropsModel;
import java.util.List;

public class GoodsInfoResponse {
    /**
     * The id is an int here, but getGoodsInfo takes it as a String and CheckOutBuyRequest as a
     * long, so callers convert between the three.
     */
    private int id;
    private String name;
    private String bind_no;
    private String price;
    private String market_price;
    private String deduct;
    private String points;
    private String freight;
    private int stock;
    private int type;
    private String sale_status;
    private String first_image;
    private List<String> image_path;
    private String short_description;
    private String description;
    private String sku_name;
    private List<ProductSkusModel> product_skus;
    private List<PropsModel> props;
    /**
     * An int count held by the server for this product; it is 0 when the field is absent from the
     * reply.
     */
    private int cart_num;
    private List<CommentModel> comments;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBind_no() {
        return bind_no;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getDeduct() {
        return deduct;
    }

    public String getPoints() {
        return points;
    }

    public String getFreight() {
        return freight;
    }

    public int getStock() {
        return stock;
    }

    public int getType() {
        return type;
    }

    public String getSale_status() {
        return sale_status;
    }

    public String getFirst_image() {
        return first_image;
    }

    public List<String> getImage_path() {
        return image_path;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getDescription() {
        return description;
    }

    public String getSku_name() {
        return sku_name;
    }

    public List<ProductSkusModel> getProduct_skus() {
        return product_skus;
    }

    public List<PropsModel> getProps() {
        return props;
    }

    public int getCart_num() {
        return cart_num;
    }

    public List<CommentModel> getComments() {
        return comments;
    }
}
