/*
 * Lists a store's info entries as either group header rows or attribute rows, chosen per position
 * by isGroup(). Attribute rows get this adapter through their binding, so a tap calls
 * onAttributeClick. That method dispatches on the entry type: PHONE opens the dialer, EMAIL builds
 * a mailto link and hands it to an email app, and WEB opens http or https links in a browser. Each
 * launch first checks that some app resolves the intent.
 */
package com.tm.giperTm.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.databinding.ItemStoreGroupInfoBinding;
import com.tm.giperTm.databinding.ItemStoreInfoBinding;
import com.tm.giperTm.models.StoreInfoAttribute;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class StoreInfoAdapter extends RecyclerView.Adapter {

    /**
     * View type ids returned by getItemViewType and tested in onCreateViewHolder; any type other
     * than VIEW_ATTRIBUTE inflates the group layout.
     */
    private final int VIEW_GROUP = 0;
    private final int VIEW_ATTRIBUTE = 1;
    /**
     * getItemCount calls size() on this list directly, so the constructor needs a non-null list.
     */
    private ArrayList<StoreInfoAttribute> attributeArrayList = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;

    public StoreInfoAdapter(Context context, ArrayList<StoreInfoAttribute> attributeArrayList) {
        this.attributeArrayList = attributeArrayList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == VIEW_ATTRIBUTE) {
            ItemStoreInfoBinding itemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_store_info, parent, false);
            itemBinding.setAdapter(this);
            viewHolder = new StoreAttributeViewHolder(itemBinding);
        } else {
            ItemStoreGroupInfoBinding itemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_store_group_info, parent, false);
            // Group rows get no adapter reference, so taps on them cannot reach onAttributeClick.
            viewHolder = new StoreAttributeGroupViewHolder(itemBinding);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return attributeArrayList.get(position).isGroup() ? VIEW_GROUP : VIEW_ATTRIBUTE;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both checks run, but a holder matches at most one of them.
        if (holder instanceof StoreInfoAdapter.StoreAttributeViewHolder) {
            StoreInfoAttribute storeInfoAttribute = attributeArrayList.get(position);
            ((StoreInfoAdapter.StoreAttributeViewHolder) holder).binding.setAttribute(storeInfoAttribute);
        }
        if (holder instanceof StoreInfoAdapter.StoreAttributeGroupViewHolder) {
            StoreInfoAttribute storeInfoAttribute = attributeArrayList.get(position);
            ((StoreInfoAdapter.StoreAttributeGroupViewHolder) holder).binding.setAttribute(storeInfoAttribute);
        }
    }

    @Override
    public int getItemCount() {
        return attributeArrayList.size();
    }

    public class StoreAttributeViewHolder extends RecyclerView.ViewHolder {
        private final ItemStoreInfoBinding binding;

        public StoreAttributeViewHolder(ItemStoreInfoBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    public class StoreAttributeGroupViewHolder extends RecyclerView.ViewHolder {
        private final ItemStoreGroupInfoBinding binding;

        public StoreAttributeGroupViewHolder(ItemStoreGroupInfoBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }


    /**
     * The type match ignores case, and entries of any other type do nothing on tap.
     */
    public void onAttributeClick(StoreInfoAttribute storeInfoAttribute) {
        if (storeInfoAttribute.getType().equalsIgnoreCase("PHONE"))
            callNumber(storeInfoAttribute.getVal());
        if (storeInfoAttribute.getType().equalsIgnoreCase("EMAIL"))
            handleMailToLink("mailto:" + storeInfoAttribute.getVal());
        if (storeInfoAttribute.getType().equalsIgnoreCase("WEB"))
            openLink(storeInfoAttribute.getVal());
    }

    private void callNumber(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // A "+" is put before the value, so "12345" becomes "tel:+12345". ACTION_DIAL only fills
        // in the dialer and places no call.
        intent.setData(Uri.parse("tel:+" + number));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.cant_be_called, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleMailToLink(String mailToLink) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The bare "mailto:" data limits SENDTO to email apps, while the addresses and text go in
        // extras.
        intent.setData(Uri.parse("mailto:"));

        int count = mailToLink.split("[:?]").length;

        String recipient = (count > 1) ?
                mailToLink.split("[:?]")[1] : mailToLink.split("[:?]")[0];

        if (!TextUtils.isEmpty(recipient)) {
            // Several recipients separated by ';' become separate entries in EXTRA_EMAIL.
            intent.putExtra(Intent.EXTRA_EMAIL, recipient.split(";"));
        }

        if (mailToLink.contains("cc=")) {
            // The lookbehind stops "bcc=" from matching as cc, and the value ends at the first
            // '&'. For a link with only "bcc=", contains("cc=") is true but nothing splits, so cc
            // stays empty and no extra is added.
            String[] ccParts = mailToLink.split("(?<!b)cc=", 2);
            String cc = ccParts.length > 1 ? ccParts[1] : "";
            if (!TextUtils.isEmpty(cc)) {
                intent.putExtra(Intent.EXTRA_CC, cc.split("&")[0].split(";"));
            }
        }

        if (mailToLink.contains("bcc=")) {
            // The contains check guarantees that index 1 exists.
            String bcc = mailToLink.split("bcc=", -1)[1];
            if (!TextUtils.isEmpty(bcc)) {
                intent.putExtra(Intent.EXTRA_BCC, bcc.split("&")[0].split(";"));
            }
        }

        if (mailToLink.contains("subject=")) {
            String subject = mailToLink.split("subject=", -1)[1];
            if (!TextUtils.isEmpty(subject)) {
                subject = subject.split("&")[0];
                try {
                    // Subject and body are URL-decoded, so "Hello%20there" becomes "Hello there"
                    // and '+' becomes a space.
                    subject = URLDecoder.decode(subject, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
        }

        if (mailToLink.contains("body=")) {
            String body = mailToLink.split("body=", -1)[1];
            if (!TextUtils.isEmpty(body)) {
                body = body.split("&")[0];
                try {
                    body = URLDecoder.decode(body, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                intent.putExtra(Intent.EXTRA_TEXT, body);
            }
        }
        // With an empty recipient nothing is launched and no toast is shown.
        if (!TextUtils.isEmpty(recipient)) {
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "No email client found.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void openLink(String url) {
        // Other schemes are ignored without any message, and nothing is shown when no browser
        // resolves the intent.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse(url));
            if (webIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(webIntent);
            }
        }
    }
}
