/*
 * Shows one farmer's sell posts as a paged Firestore feed, and swaps the list for a sell button
 * when nothing loads. onCreateView reads the farmer name from the arguments and calls setupFeed,
 * which queries the "sell" collection on that name. buildAdapter parses each snapshot into a
 * PostDraft and binds it into a SellViewHolder card, and openAdDetails opens the full post. The
 * parser writes its working values into fragment fields that every parse call shares. The adapter
 * is created in onCreateView and must exist before onStart starts listening, and onDestroyView
 * drops pending empty-state checks before the view bindings are cleared.
 */
package com.app.hfn.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.activities.AdDetailsActivity;
import com.app.hfn.activities.PostAdActivity;
import com.app.hfn.model.PostDraft;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomButtonRegular;
import com.app.hfn.widget.CustomTextViewRegular;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.firestore.SnapshotParser;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;
import com.flipkart.youtubeview.activity.YouTubeActivity;
import com.flipkart.youtubeview.listener.YouTubeEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class UserSellFragment extends Fragment {

  @BindView(R.id.rv_feeed)
  RecyclerView rvFeeed;
  @BindView(R.id.tv_loading)
  CustomTextViewRegular tvLoading;
  @BindView(R.id.btn_sell_now)
  CustomButtonRegular btnSellNow;
  @BindView(R.id.mrl_button)
  MaterialRippleLayout mrlButton;
  Context context;
  LinearLayoutManager layoutManager;
  Unbinder unbinder;
  HFNApp hfnApp;
  private FirestorePagingAdapter adapter;
  private FirebaseFirestore firestore;
  /**
   * Scratch arrays the snapshot parser overwrites on each parse that has comments or likes. They
   * keep no meaning between snapshots.
   */
  private JSONArray comments = null;
  private JSONArray likes = null;
  private String pendingTitle = "";
  private String pendingDetail = "";
  /**
   * Set by the parser to "true" or "" for the snapshot being parsed. It is reset before each likes
   * scan, so one post's like cannot carry over to the next.
   */
  private String isLiked = "";
  /**
   * adCity and categoryType are written in every parser branch before the PostDraft is built, so
   * each draft gets its own snapshot's values.
   */
  private String adCity = "";
  private String categoryType = "";
  /**
   * Holds the "name" argument. It is used both as the query filter and to decide whether the empty
   * state offers the sell button.
   */
  private String farmerName = "";
  private String source = "";
  /**
   * Created with the fragment on the main thread, so the delayed empty-state checks run on the UI
   * thread that owns the views.
   */
  private Handler handler = new Handler();
  private YouTubeEventListener playerListener = new YouTubeEventListener() {
  };

  /**
   * Must run after rvFeeed is bound and firestore and farmerName are set. buildAdapter comes
   * before updateEmptyState because the delayed check reads adapter.getItemCount().
   */
  private void setupFeed() {
    // The first load asks for about 5 items, later pages for 10. A new page is requested when
    // fewer than 10 items remain unseen. With placeholders off, the item count only grows as pages
    // arrive.
    PagedList.Config config = new PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(5)
        .setPrefetchDistance(10)
        .setPageSize(10)
        .build();
    // Only posts whose "Farmer Name" field equals the argument exactly are loaded. A missing
    // argument turns into the text "null" through the "" + concatenation.
    Query query = firestore.collection("sell")
        .whereEqualTo("Farmer Name", "" + farmerName);
    buildAdapter(query, config);
    updateEmptyState();
  }

  /**
   * Every value goes out as a string. The "" + prefix turns a null getter result into "null".
   * isComments is "false" from the card or description and "true" from the comment row. key is the
   * Firestore document id, so the details screen can address the same document.
   */
  private void openAdDetails(PostDraft model, String key, String isComments) {
    // Marks that this screen, not the sell button, led to the next activity. onSellNowClick sets
    // the same flag to "true".
    hfnApp.getSessionManager().setSellRedirection("false");
    startActivity(new Intent(context, AdDetailsActivity.class)
        .putExtra("from", "listing")
        .putExtra("farmer_name", "" + model.getFarmerName())
        .putExtra("farmer_img", "" + model.getFarmerImage())
        .putExtra("ad_detail", "" + model.getAdDetail())
        .putExtra("ad_image", "" + model.getAdImage())
        .putExtra("posted_on", "" + model.getCreatedAt())
        .putExtra("city_state", "" + model.getAdCity())
        .putExtra("category", "" + model.getCategoryType())
        .putExtra("ad_price", "" + model.getAdPrice())
        .putExtra("total_likes", "" + model.getLikeCount())
        .putExtra("is_liked", "" + model.getLiked())
        .putExtra("is_comments", isComments)
        .putExtra("ad_key", key));
  }

  /**
   * Wires the paging options, the card binder and the loading-state handling into one
   * FirestorePagingAdapter, then attaches it to rvFeeed. It replaces any adapter already in the
   * field.
   */
  private void buildAdapter(Query query, PagedList.Config config) {
    FirestorePagingOptions<PostDraft> response =
        new FirestorePagingOptions.Builder<PostDraft>()
            .setQuery(query, config, new SnapshotParser<PostDraft>() {
              // Turns one snapshot into a PostDraft. There are four branches, one for each mix of
              // a present or absent Comments map and Likes map. A missing or empty map gives ""
              // for its count, never "0", and the binder treats those two values differently.
              @Override
              public PostDraft parseSnapshot(DocumentSnapshot snapshot) {
                // Both conditions are needed: a "Comments" field that exists but holds no entries
                // counts the same as no field, and yields "" rather than "0".
                if (snapshot.get("Comments") != null && !((Map) snapshot.get("Comments")).isEmpty()) {
                  HashMap<String, Object> commentsMap = new HashMap<>();
                  commentsMap.putAll((Map<? extends String, ?>) snapshot.get("Comments"));
                  // Only the map values are kept. Each entry counts as one comment, whatever its
                  // key.
                  ArrayList<Object> commentValues = new ArrayList<>(commentsMap.values());
                  comments = new JSONArray(commentValues);

                  ArrayList<String> commentList = new ArrayList<>();
                  // getString converts each value to text. A value it rejects is logged and
                  // skipped, so the count given to PostDraft is the number of entries that
                  // converted. For example, 3 convertible entries give "3".
                  if (comments != null)
                    for (int i = 0; i < comments.length(); i++) {
                      try {
                        commentList.add(comments.getString(i));
                      } catch (JSONException e) {
                        e.printStackTrace();
                      }
                    }

                  if (snapshot.get("AD City") != null) {
                    adCity = snapshot.get("AD City").toString();
                  } else {
                    adCity = "";
                  }

                  if (snapshot.get("Category Type") != null) {
                    categoryType = snapshot.get("Category Type").toString();
                  } else {
                    categoryType = "";
                  }

                  // Within the comments branch, this picks between a real like count plus the
                  // liked flag, and "" for both.
                  if (snapshot.get("Likes") != null && !((Map) snapshot.get("Likes")).isEmpty()) {
                    HashMap<String, Object> likesMap = new HashMap<>();
                    likesMap.putAll((Map<? extends String, ?>) snapshot.get("Likes"));
                    // Likes are keyed by "<user name> - <user id>"
                    String userKey = hfnApp.getSessionManager().getLoggedInUser().getFullName() + " - "
                        + hfnApp.getSessionManager().getUserMobileNumber();
                    isLiked = "";
                    Iterator it = likesMap.keySet().iterator();
                    while (it.hasNext()) {
                      String key = (String) it.next();
                      // The loop does not stop at a match. Once set, "true" stays for the rest of
                      // the scan, so a match anywhere in the map marks the post liked.
                      if (key.equalsIgnoreCase(userKey)) {
                        isLiked = "true";
                      }
                    }

                    ArrayList<Object> likeValues = new ArrayList<>(likesMap.values());
                    likes = new JSONArray(likeValues);
                    ArrayList<String> likeList = new ArrayList<>();
                    if (likes != null)
                      for (int i = 0; i < likes.length(); i++) {
                        try {
                          likeList.add(likes.getString(i));
                        } catch (JSONException e) {
                          e.printStackTrace();
                        }
                      }

                    // Fields missing from the snapshot reach PostDraft as the text "null". The
                    // binder checks that text for "AD Image". With 4 likes and 2 comments the
                    // counts passed are "4" and "2".
                    PostDraft feedDraft = new PostDraft("" + likeList.size(),
                        "" + isLiked, categoryType, adCity, "" + commentList.size(),
                        "" + snapshot.get("AD Detail"),
                        "" + snapshot.get("AD Image"),
                        "" + snapshot.get("Posted On"),
                        "" + snapshot.get("Farmer Image"),
                        "" + snapshot.get("Farmer Name"),
                        "" + snapshot.get("AD Price"));
                    return feedDraft;
                  } else {
                    // Comments exist but likes do not, so the like count and liked flag are both
                    // "". The binder then shows only the comment total.
                    PostDraft feedDraft = new PostDraft("", "", categoryType, adCity,
                        "" + commentList.size(),
                        "" + snapshot.get("AD Detail"), "" + snapshot.get("AD Image"),
                        "" + snapshot.get("Posted On"), "" + snapshot.get("Farmer Image"),
                        "" + snapshot.get("Farmer Name"), "" + snapshot.get("AD Price"));
                    return feedDraft;
                  }
                } else {
                  // No usable comments. The comment count below is "", and only the likes decide
                  // what the card's counter shows.
                  if (snapshot.get("Likes") != null && !((Map) snapshot.get("Likes")).isEmpty()) {
                    HashMap<String, Object> likesMap = new HashMap<String, Object>();
                    likesMap.putAll((Map<? extends String, ?>) snapshot.get("Likes"));
                    String userKey = hfnApp.getSessionManager().getLoggedInUser().getFullName() + " - "
                        + hfnApp.getSessionManager().getUserMobileNumber();
                    isLiked = "";
                    Iterator it = likesMap.keySet().iterator();
                    while (it.hasNext()) {
                      String key = (String) it.next();
                      if (key.equalsIgnoreCase(userKey)) {
                        isLiked = "true";
                      }
                    }

                    ArrayList<Object> likeValues = new ArrayList<>(likesMap.values());
                    likes = new JSONArray(likeValues);

                    ArrayList<String> likeList = new ArrayList<>();
                    if (likes != null)
                      for (int i = 0; i < likes.length(); i++) {
                        try {
                          likeList.add(likes.getString(i));
                        } catch (JSONException e) {
                          e.printStackTrace();
                        }
                      }

                    if (snapshot.get("AD City") != null) {
                      adCity = snapshot.get("AD City").toString();
                    } else {
                      adCity = "";
                    }

                    if (snapshot.get("Category Type") != null) {
                      categoryType = snapshot.get("Category Type").toString();
                    } else {
                      categoryType = "";
                    }
                    // The fifth argument is "" here, so the binder takes its no-comments path and
                    // shows "n like(s)" only.
                    PostDraft feedDraft = new PostDraft("" + likeList.size(),
                        "" + isLiked, categoryType, adCity, "",
                        "" + snapshot.get("AD Detail"), "" + snapshot.get("AD Image"),
                        "" + snapshot.get("Posted On"), "" + snapshot.get("Farmer Image"),
                        "" + snapshot.get("Farmer Name"), "" + snapshot.get("AD Price"));
                    return feedDraft;
                  } else {
                    if (snapshot.get("AD City") != null) {
                      adCity = snapshot.get("AD City").toString();
                    } else {
                      adCity = "";
                    }

                    if (snapshot.get("Category Type") != null) {
                      categoryType = snapshot.get("Category Type").toString();
                    } else {
                      categoryType = "";
                    }
                    // Neither map has entries, so both counts and the liked flag are "". The
                    // binder then hides the counter row.
                    PostDraft feedDraft = new PostDraft("", "", categoryType, adCity, "",
                        "" + snapshot.get("AD Detail"),
                        "" + snapshot.get("AD Image"),
                        "" + snapshot.get("Posted On"),
                        "" + snapshot.get("Farmer Image"),
                        "" + snapshot.get("Farmer Name"),
                        "" + snapshot.get("AD Price"));
                    return feedDraft;
                  }
                }
              }
            })
            .build();

    // FirestorePagingAdapter hands onBindViewHolder the PostDraft that the parser produced for
    // that position.
    adapter = new FirestorePagingAdapter<PostDraft, SellViewHolder>(response) {
      @Override
      public SellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so that layout_ads keeps its layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.layout_ads, parent, false);
        return new SellViewHolder(view);
      }

      @Override
      public void onBindViewHolder(SellViewHolder viewHolder, int position,
                    PostDraft feedDraft) {
        // getItem returns the raw snapshot, used only for its document id. That id becomes the key
        // passed to the details screen.
        DocumentSnapshot docSnapshot = this.getItem(position);
        final String key = docSnapshot.getId();
        if (feedDraft.getAdDetail().contains("https://youtu.be/")) {
          String[] parts = feedDraft.getAdDetail().split(".be/", -1);
          // The video id is the first 11 characters after ".be/", as the text cutting below takes.
          String videoIdText = parts[1].trim();
          String videoId = videoIdText.length() > 11 ? videoIdText.substring(0, 11) : videoIdText;
          // With nothing after the link the id is empty. The video area then keeps whatever
          // visibility the recycled view had.
          if (!videoId.equalsIgnoreCase("")) {
            viewHolder.rlVideoView.setVisibility(View.VISIBLE);

            // Loads the video's still image into ivPostNoImage from the thumbnail URL built around
            // the id.
            Glide.with(context).
                load("https://img.youtube.com/vi/" + videoId + "/0.jpg").
                into(viewHolder.ivPostNoImage);

            // Tapping the thumbnail plays the video in YouTubeActivity. It also clears the sell
            // redirection flag, as openAdDetails does.
            viewHolder.ivPostNoImage.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                hfnApp.getSessionManager().setSellRedirection("false");
                Intent youtubeIntent = new Intent(context,
                    YouTubeActivity.class);
                youtubeIntent.putExtra("apiKey", "YOUR_YOUTUBE_API_KEY");
                youtubeIntent.putExtra("videoId", videoId);
                UserSellFragment.this.startActivity(youtubeIntent);
              }
            });
          }
        } else {
          // Needed because holders are recycled. A card that showed a video earlier would
          // otherwise keep its video area.
          viewHolder.rlVideoView.setVisibility(View.GONE);
        }

        if (feedDraft.getAdDetail().contains("https://youtu.be/")) {
          // Removes the link from the shown text. Using the earlier example, parts[0] is "Fresh
          // wheat" and parts[1] is "abcdefghijkXYZ more".
          String[] parts = feedDraft.getAdDetail().split("https://youtu.be/", -1);
          String description = parts[0].trim();
          String textAfterLink = parts[1];
          // Drops the 11 id characters and the first newline after them. "abcdefghijkXYZ more"
          // becomes "XYZ more", so the card reads "Fresh wheat XYZ more". Math.min keeps a shorter
          // remainder from throwing.
          textAfterLink = textAfterLink.substring(Math.min(11, textAfterLink.length()), textAfterLink.length()).replaceFirst("\n", "");
          viewHolder.ad.setText(description + " " + textAfterLink);
        } else {
          viewHolder.ad.setText(feedDraft.getAdDetail());
        }

        viewHolder.postedOn.setText(feedDraft.getCreatedAt());
        viewHolder.tvAdPrice.setText("" + feedDraft.getAdPrice());


        // getLiked() being "true" marks the post as liked by the current user.
        if (!feedDraft.getCommentCount().equalsIgnoreCase("")) {
          if (!feedDraft.getCommentCount().equalsIgnoreCase("0")) {
            viewHolder.tvCommentLike.setVisibility(View.VISIBLE);
            String totalComments = "" + feedDraft.getCommentCount();

            // A non-empty like count here means both totals are shown together, separated by " •
            // ".
            if (!feedDraft.getLikeCount().equalsIgnoreCase("")) {
              if (!feedDraft.getLikeCount().equalsIgnoreCase("0")) {
                if (feedDraft.getLiked().equalsIgnoreCase("true")) {
                  viewHolder.ivLike.setImageDrawable(getResources()
                      .getDrawable(R.drawable.ic_liked));
                  viewHolder.tvLike.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                } else {
                  viewHolder.ivLike.setImageDrawable(getResources()
                      .getDrawable(R.drawable.ic_like));
                  viewHolder.tvLike.setTextColor(getResources().getColor(R.color.font_black_0));
                }

                String totalLikes = "" + feedDraft.getLikeCount();

                // Singular or plural is chosen per total, by the exact text "1". For example,
                // likes "1" and comments "3" give "1" + like + " • 3" + comments; "2" and "1" give
                // likes and comment.
                if (totalLikes.equalsIgnoreCase("1")
                    && totalComments.equalsIgnoreCase("1")) {
                  viewHolder.tvCommentLike.setText(totalLikes + " " +
                      getResources().getString(R.string.like) + " • " + totalComments + " " +
                      getResources().getString(R.string.comment));
                } else if (totalLikes.equalsIgnoreCase("1")
                    && !totalComments.equalsIgnoreCase("1")) {
                  viewHolder.tvCommentLike.setText(totalLikes + " " +
                      getResources().getString(R.string.like) + " • " + totalComments + " " +
                      getResources().getString(R.string.comments));
                } else if (!totalLikes.equalsIgnoreCase("1")
                    && totalComments.equalsIgnoreCase("1")) {
                  viewHolder.tvCommentLike.setText(totalLikes + " " +
                      getResources().getString(R.string.likes) + " • " + totalComments + " " +
                      getResources().getString(R.string.comment));
                } else {
                  viewHolder.tvCommentLike.setText(totalLikes + " " +
                      getResources().getString(R.string.likes) + " • " + totalComments + " " +
                      getResources().getString(R.string.comments));
                }
              }
            } else {
              // Comments but no likes: the like icon is reset to the unliked state, and the
              // counter starts with "• " followed by the comment total.
              viewHolder.ivLike.setImageDrawable(getResources().
                  getDrawable(R.drawable.ic_like));
              viewHolder.tvLike.setTextColor(getResources().getColor(R.color.font_black_0));

              String totalComment = feedDraft.getCommentCount();
              if (totalComment.equalsIgnoreCase("1")) {
                viewHolder.tvCommentLike.setText("• " + totalComment + " " + getResources().getString(R.string.comment));
              } else {
                viewHolder.tvCommentLike.setText("• " + totalComment + " " +
                    getResources().getString(R.string.comments));
              }
            }
          }
        } else {
          // No comments. With no likes either, the counter row is hidden; otherwise it shows only
          // the like total.
          if (feedDraft.getLikeCount().equalsIgnoreCase("")) {
            viewHolder.ivLike.setImageDrawable(getResources().
                getDrawable(R.drawable.ic_like));
            viewHolder.tvLike.setTextColor(getResources().getColor(R.color.font_black_0));
            viewHolder.tvCommentLike.setVisibility(View.GONE);
          } else {
            // A "0" like count skips the counter update, leaving the counter as it was on the
            // recycled view.
            if (!feedDraft.getLikeCount().equalsIgnoreCase("0")) {
              viewHolder.tvCommentLike.setVisibility(View.VISIBLE);
              if (feedDraft.getLiked().equalsIgnoreCase("true")) {
                viewHolder.ivLike.setImageDrawable(getResources()
                    .getDrawable(R.drawable.ic_liked));
                viewHolder.tvLike.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
              } else {
                viewHolder.ivLike.setImageDrawable(getResources()
                    .getDrawable(R.drawable.ic_like));
                viewHolder.tvLike.setTextColor(getResources().getColor(R.color.font_black_0));
              }

              String totalLike = "" + feedDraft.getLikeCount();
              if (totalLike.equalsIgnoreCase("1")) {
                viewHolder.tvCommentLike.setText(totalLike + " " + getResources().getString(R.string.like));
              } else {
                viewHolder.tvCommentLike.setText(totalLike + " " + getResources().getString(R.string.likes));
              }
            }
          }
        }

        // Both branches set the text, so a recycled card never keeps the previous post's city.
        if (!feedDraft.getAdCity().equalsIgnoreCase("")) {
          viewHolder.tvADCity.setText(feedDraft.getAdCity());
        } else {
          viewHolder.tvADCity.setText("");
        }

        // The stored category value goes through WeatherUtils.getCategoryName for display.
        // tvCropText and ivLeaf are hidden in both branches.
        if (!feedDraft.getCategoryType().equalsIgnoreCase("")) {
          viewHolder.tvCategory.setText(WeatherUtils.getCategoryName(
              context, feedDraft.getCategoryType()));
          viewHolder.tvCropText.setVisibility(View.GONE);
          viewHolder.ivLeaf.setVisibility(View.GONE);
        } else {
          viewHolder.ivLeaf.setVisibility(View.GONE);
          viewHolder.tvCropText.setVisibility(View.GONE);
          viewHolder.tvCategory.setText("");
        }

        // Video posts never show the image view. Other posts show it only when the image text is
        // non-empty.
        if (!feedDraft.getAdDetail().contains("https://youtu.be/")) {
          if (!feedDraft.getAdImage().isEmpty()) {
            viewHolder.ivPostImage.setVisibility(View.VISIBLE);
            Glide.
                with(context).
                load(feedDraft.getAdImage()).
                into(viewHolder.ivPostImage);
          } else {
            viewHolder.ivPostImage.setVisibility(View.GONE);
          }
        } else {
          viewHolder.ivPostImage.setVisibility(View.GONE);
        }

        // A missing "AD Image" reaches here as the text "null" through the parser's concatenation.
        // This hides the image view that the previous check left visible.
        if (feedDraft.getAdImage().equalsIgnoreCase("null")) {
          viewHolder.ivPostImage.setVisibility(View.GONE);
        }

        // The placeholder shows while the farmer picture loads, and stays when the URL fails to
        // load.
        Glide.
            with(context).
            load(feedDraft.getFarmerImage()).
            apply(new RequestOptions().
                placeholder(R.drawable.ic_profile_pic)).
            into(viewHolder.ivFarmerPic);

        viewHolder.tvFarmerName.setText(feedDraft.getFarmerName());

        // The whole card, the comment row and the description all open the same details screen.
        // Only the comment row asks it to open with comments.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            openAdDetails(feedDraft, key, "false");
          }
        });

        viewHolder.rlComment.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            openAdDetails(feedDraft, key, "true");
          }
        });

        viewHolder.ad.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            openAdDetails(feedDraft, key, "false");
          }
        });
      }

      // LOADED and FINISHED each schedule another empty-state check, so a page that arrives after
      // the first check still restores the list. ERROR hides the loading text and shows a
      // snackbar, leaving the list and button as they are.
      @Override
      protected void onLoadingStateChanged(LoadingState state) {
        super.onLoadingStateChanged(state);

        switch (state) {
          case LOADING_INITIAL:
            tvLoading.setVisibility(View.VISIBLE);
            break;
          case LOADED:
            tvLoading.setVisibility(View.GONE);
            updateEmptyState();
            break;
          case FINISHED:
            tvLoading.setVisibility(View.GONE);
            updateEmptyState();
            break;
          case ERROR:
            tvLoading.setVisibility(View.GONE);
            WeatherUtils.showErrorSnackbar(context,
                UserSellFragment.this.getString(R.string.error_while_loading_feeds));
            break;
        }
      }
    };

    // The adapter is then attached. Loading starts once startListening is called in onStart.
    adapter.notifyDataSetChanged();
    rvFeeed.setAdapter(adapter);
  }

  // After a short delay, shows the sell button instead of the list when nothing was loaded
  private void updateEmptyState() {
    // The check runs 1000 ms after setup and again after each page load, using the item count at
    // that moment, so a first page slower than that still brings the list back.
    handler.postDelayed(new Runnable() {
      public void run() {
        // The count at the moment the check runs. A page still loading at that time is not
        // counted, and the check scheduled by its LOADED state corrects the screen later.
        int count = adapter.getItemCount();
        if (count == 0) {
          tvLoading.setVisibility(View.GONE);
          rvFeeed.setVisibility(View.GONE);
          mrlButton.setVisibility(View.VISIBLE);

          // When the profile belongs to someone other than the logged-in user, the button becomes
          // a disabled "no post found" notice instead of a link to posting.
          if (!farmerName.equalsIgnoreCase(hfnApp.getSessionManager().getLoggedInUser().getFullName())) {
            btnSellNow.setText(R.string.no_buy_sell_post_found);
            btnSellNow.setEnabled(false);
          }
        } else {
          tvLoading.setVisibility(View.GONE);
          rvFeeed.setVisibility(View.VISIBLE);
          mrlButton.setVisibility(View.GONE);
        }
      }
    }, 1000);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container.
    View view = inflater.inflate(R.layout.fragment_user_sell, container,
        false);

    // The bindings must exist before setupFeed, because buildAdapter calls rvFeeed.setAdapter.
    unbinder = ButterKnife.bind(this, view);

    // Assumes the fragment is attached here. The application object is cast to HFNApp for the
    // session manager that the parser and click handlers use.
    context = getActivity();
    hfnApp = (HFNApp) context.getApplicationContext();
    firestore = FirebaseFirestore.getInstance();
    // The fragment expects arguments carrying "name" and "from". getArguments() is dereferenced
    // directly, so creating it without arguments fails here.
    farmerName = getArguments().getString("name");
    source = getArguments().getString("from");

    layoutManager = new LinearLayoutManager(context);
    // reverseLayout puts position 0 at the bottom of the list. stackFromEnd decides which end
    // short content lines up with.
    layoutManager.setReverseLayout(true);
    layoutManager.setStackFromEnd(true);
    rvFeeed.setLayoutManager(layoutManager);
    rvFeeed.setItemAnimator(new DefaultItemAnimator());
    // The adapter must exist before onStart, because onStart calls startListening on it
    // unconditionally.
    setupFeed();

    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Adapter listening is tied to these callbacks: started in onStart() and stopped in onStop().
    adapter.startListening();
  }

  @Override
  public void onStop() {
    super.onStop();
    adapter.stopListening();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // A check still pending would touch the views released below.
    handler.removeCallbacksAndMessages(null);
    // This clears the fragment's bound views; each SellViewHolder's own bindings are left as they
    // are.
    unbinder.unbind();
  }

  /**
   * The button wrapper handles the tap. It flags the redirection as coming from the sell button,
   * opens PostAdActivity and closes the host activity, so going back does not return to this list.
   */
  @OnClick(R.id.mrl_button)
  public void onSellNowClick() {
    hfnApp.getSessionManager().setSellRedirection("true");
    startActivity(new Intent(context, PostAdActivity.class));

    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  /**
   * One card of the feed. Its fields stay null until ButterKnife.bind fills them in the
   * constructor.
   */
  public class SellViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_ad_description)
    TextView ad;
    @BindView(R.id.tv_time_stamp)
    TextView postedOn;
    @BindView(R.id.tv_farmer_name)
    TextView tvFarmerName;
    @BindView(R.id.tv_city)
    TextView tvADCity;
    @BindView(R.id.tv_ad_price)
    TextView tvAdPrice;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.iv_farmer_pic)
    ImageView ivFarmerPic;
    @BindView(R.id.iv_ad)
    ImageView ivPostImage;
    @BindView(R.id.tv_comment)
    TextView tvComments;
    @BindView(R.id.tvCropText)
    TextView tvCropText;
    @BindView(R.id.iv_no_feed)
    ImageView ivPostNoImage;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.ivLeaf)
    ImageView ivLeaf;
    @BindView(R.id.rl_video_view)
    RelativeLayout rlVideoView;
    @BindView(R.id.cv)
    CardView cView;
    @BindView(R.id.tv_comment_like)
    TextView tvCommentLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.iv_like)
    ImageView ivLike;


    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_like)
    RelativeLayout rlLike;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;


    /**
     * Private, so only this fragment's adapter creates holders, each from an inflated layout_ads
     * view.
     */
    private SellViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
