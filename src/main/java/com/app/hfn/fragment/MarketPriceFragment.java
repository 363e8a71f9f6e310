/*
 * Shows crop market prices for a place the user narrows down in three cascading pickers: state,
 * then district, then market. Each pick sends a request through the crop-pricing ApiService, and
 * its reply fills the next picker's list. A market pick fetches the price rows, which the list
 * shows together with a fixed crop catalogue. The chosen names are kept both in fields and in the
 * app's session manager, so a new view restores the last selection and requests its lists and
 * prices at once. All requests share one progress dialog and one CompositeDisposable, which is
 * cleared when the view goes away.
 */
package com.app.hfn.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.hfn.HFNApp;
import com.app.hfn.R;
import com.app.hfn.adapter.MarketRatesAdapter;
import com.app.hfn.model.Crop;
import com.app.hfn.model.DistrictResponse;
import com.app.hfn.model.MarketResponse;
import com.app.hfn.model.PriceResponse;
import com.app.hfn.model.StateResponse;
import com.app.hfn.network.ApiService;
import com.app.hfn.network.RetrofitClient;
import com.app.hfn.utils.WeatherUtils;
import com.app.hfn.widget.CustomMaterialSpinner;
import com.app.hfn.widget.materialprogressbar.MaterialProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields fall into three groups: views bound from the layout, per-view helpers created in
 * onCreateView, and the picker state (item lists plus selected names) that the click listeners
 * read when a pick happens.
 */
public class MarketPriceFragment extends Fragment {
    private static final String TAG = "MarketPriceFragment";
    Unbinder unbinder;
    /**
     * ButterKnife fills these four fields in onCreateView, and its unbind in onDestroyView sets
     * them back to null. That is why the reply handlers check the spinners and the list for null
     * before touching them.
     */
    @BindView(R.id.sp_state)
    CustomMaterialSpinner spState;
    @BindView(R.id.sp_district)
    CustomMaterialSpinner spDistrict;
    @BindView(R.id.sp_market)
    CustomMaterialSpinner spMarket;
    @BindView(R.id.rv_market_rates)
    RecyclerView rvMarketRates;
    /**
     * One dialog serves every request: each load method shows it before subscribing, and both
     * reply paths dismiss it.
     */
    MaterialProgressDialog progressDialog;
    MarketRatesAdapter ratesAdapter;
    Context context;
    HFNApp hfnApp;
    /**
     * Holds every in-flight request. onDestroyView calls clear rather than dispose, so the same
     * container keeps accepting requests from a later view of this fragment.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private ApiService apiService;
    /**
     * Each reply replaces the list with a new one, and the click listener indexes the current list
     * by the picked position. Position i must therefore match the i-th name given to the spinner
     * adapter, which is built from this list in the same order.
     */
    private List<StateResponse.State> stateItems = new ArrayList<>();
    private List<DistrictResponse.District> districtItems = new ArrayList<>();
    private List<MarketResponse.Market> marketItems = new ArrayList<>();
    /**
     * An empty string means nothing is picked. These fields are written only from picks, from
     * restored session values, or from the fallback to the user's own state and district.
     */
    private String selectedState = "";
    private String selectedDistrict = "";
    private String selectedMarket = "";
    /**
     * Filled once per view by loadCrops and passed to every MarketRatesAdapter built for a price
     * reply.
     */
    private List<Crop> cropItems = new ArrayList<>();


    /**
     * The framework recreates fragments through a public constructor with no arguments, so one
     * must exist.
     */
    public MarketPriceFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_market_price, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Kept in a field because the reply handlers and click listeners use it for adapters and
        // snackbars after onCreateView has returned.
        context = getActivity();
        // The session manager, reached through the application object, holds both the user's own
        // state and district and the last picked state, district and market.
        hfnApp = (HFNApp) getActivity().getApplicationContext();
        progressDialog = new MaterialProgressDialog(context);
        // Built for each view from the application context, so the service does not hold on to the
        // activity.
        apiService = RetrofitClient.getCropPricingRetrofit(context.getApplicationContext()).create(ApiService.class);

        // Lays the rate rows out as a vertical list. The adapter is set only when a price reply
        // arrives.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvMarketRates.setLayoutManager(linearLayoutManager);
        rvMarketRates.setItemAnimator(new DefaultItemAnimator());

        // Crops are loaded first so the catalogue is ready for any price reply, including one
        // started a few lines below. States are fetched on every view because no other path fills
        // the state picker.
        loadCrops();
        loadStates();

        // No saved market selection yet: fall back to the user's own state and district
        if (hfnApp.getSessionManager().getSelectedMarket().equalsIgnoreCase("") &&
                hfnApp.getSessionManager().getSelectedState().equalsIgnoreCase("") &&
                hfnApp.getSessionManager().getSelectedDistrict().equalsIgnoreCase("")) {

            // Each name is filled only when the session has it. With a state but no district, no
            // markets are fetched. This branch fetches no districts, so the district picker gets a
            // list only after a state is picked.
            if (!hfnApp.getSessionManager().getState().equalsIgnoreCase("")) {
                spState.setText("" + hfnApp.getSessionManager().getState());
                selectedState = hfnApp.getSessionManager().getState();
            }

            if (!hfnApp.getSessionManager().getDistrict().equalsIgnoreCase("")) {
                spDistrict.setText("" + hfnApp.getSessionManager().getDistrict());
                selectedDistrict = hfnApp.getSessionManager().getDistrict();
                // Markets are fetched with the state field as set just above, which is still empty
                // if the session had no state of its own.
                loadMarkets("" + selectedState, "" + selectedDistrict);
            }
        } else {
            // Taken when any of the three saved values is non-empty. For example, with saved state
            // "A" and an empty district and market, the spinners show "A", "" and "", and markets
            // and prices are requested with an empty district and market.
            selectedState = hfnApp.getSessionManager().getSelectedState();
            selectedDistrict = hfnApp.getSessionManager().getSelectedDistrict();

            spState.setText("" + selectedState);
            spDistrict.setText("" + selectedDistrict);
            spMarket.setText("" + hfnApp.getSessionManager().getSelectedMarket());
            // Together with loadStates, this puts up to four requests in flight at once. Their
            // replies can arrive in any order, and each one fills only its own picker or the rate
            // list.
            loadDistricts("" + selectedState);
            loadMarkets("" + selectedState, "" + selectedDistrict);
            // The "" + prefix turns a null into the text "null" instead of throwing, and leaves
            // any other string unchanged.
            loadMarketRates("" + selectedState, "" + selectedDistrict, "" + hfnApp.getSessionManager().getSelectedMarket());
        }

        return view;
    }

    /**
     * Fetches every state with no parameters. On reply, it fills the state picker and attaches the
     * listener that starts the district step.
     */
    private void loadStates() {
        progressDialog.show();
        // The request runs on the io scheduler, and the reply is delivered on the main thread
        // because both handlers touch views. Adding it to disposables lets onDestroyView cancel
        // it.
        disposables.add(apiService.listStates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<StateResponse>() {

                    @Override
                    public void onSuccess(StateResponse stateResponse) {
                        progressDialog.dismiss();
                        if (stateResponse != null) {
                            stateItems = new ArrayList<>();
                            stateItems.addAll(stateResponse.getStates());

                            // Only the names go to the spinner. stateItems keeps the full objects,
                            // and the listener maps a position back through it.
                            List<String> stateList = new ArrayList<String>();
                            for (int i = 0; i < stateItems.size(); i++) {
                                stateList.add(stateItems.get(i).getState());
                            }

                            // With no names, the spinner keeps whatever adapter it had before.
                            if (stateList.size() > 0) {
                                ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, stateList);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                if (spState != null)
                                    spState.setAdapter(adapter);
                            }

                            if (spState != null)
                                spState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // The listener runs on a later click, so it reads the
                                        // stateItems field as it is then, not as it was when the
                                        // reply arrived.
                                        selectedState = stateItems.get(i).getState().toString();
                                        // The state is saved at once, before a district is chosen,
                                        // and the saved district and market name of the previous
                                        // state are cleared with it.
                                        hfnApp.getSessionManager().setSelectedState(selectedState);
                                        hfnApp.getSessionManager().setSelectedDistrict("");
                                        hfnApp.getSessionManager().setSelectedMarket("");
                                        // Clearing the lower pickers and detaching the rate
                                        // adapter keeps the screen from showing a district, market
                                        // or prices that belong to the previous state.
                                        spDistrict.setText("");
                                        spMarket.setText("");
                                        rvMarketRates.setAdapter(null);
                                        // Prompts for the next step while the districts of the new
                                        // state are fetched.
                                        WeatherUtils.showAccentSnackbar(context, getResources().getString(R.string.select_district));
                                        loadDistricts("" + selectedState);
                                    }
                                });
                        } else {
                            progressDialog.dismiss();
                            WeatherUtils.showErrorSnackbar(context, getString(R.string.no_data_found));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed before the shared error handler reports the
                        // failure.
                        progressDialog.dismiss();
                        WeatherUtils.handleError(e, context);
                    }
                }));
    }

    /**
     * Fetches the districts of one state, sent as the "state" value, and wires the district picker
     * so a pick starts the market step. The parameter hides the field of the same name.
     */
    private void loadDistricts(String selectedState) {
        Map<String, String> params = new HashMap<>();
        params.put("state", "" + selectedState);

        progressDialog.show();
        disposables.add(apiService.listDistricts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<DistrictResponse>() {
                    @Override
                    public void onSuccess(DistrictResponse districtResponse) {
                        // The dialog is closed at the top, so the empty-reply branch below only
                        // reports that there is no data.
                        progressDialog.dismiss();
                        if (districtResponse != null) {
                            districtItems = new ArrayList<>();
                            districtItems.addAll(districtResponse.getDistricts());

                            List<String> districtList = new ArrayList<String>();
                            for (int i = 0; i < districtItems.size(); i++) {
                                districtList.add(districtItems.get(i).getDistrict());
                            }

                            if (districtList.size() > 0) {
                                ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, districtList);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                if (spDistrict != null)
                                    spDistrict.setAdapter(adapter);
                            }

                            if (spDistrict != null)
                                spDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // Like a state pick, a district pick clears the saved
                                        // market name of the previous district.
                                        selectedDistrict = districtItems.get(i).getDistrict().toString();
                                        spMarket.setText("");
                                        // Detaching the adapter leaves the rate list empty until a
                                        // market of the new district is picked.
                                        rvMarketRates.setAdapter(null);
                                        hfnApp.getSessionManager().setSelectedDistrict(selectedDistrict);
                                        hfnApp.getSessionManager().setSelectedMarket("");
                                        WeatherUtils.showAccentSnackbar(context, getResources().getString(R.string.select_market));
                                        // MarketPriceFragment.this is needed because the parameter
                                        // named selectedState hides the field; this way the field
                                        // is read at click time. The plain selectedDistrict here
                                        // already names the field.
                                        loadMarkets("" + MarketPriceFragment.this.selectedState, "" + selectedDistrict);
                                    }
                                });
                        } else {
                            WeatherUtils.showErrorSnackbar(context, getString(R.string.no_data_found));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        WeatherUtils.handleError(e, context);
                    }
                }));
    }

    /**
     * Fetches the markets of one state and district pair, sent as "state" and "district", and
     * wires the market picker so a pick fetches prices. Both parameters hide the fields of the
     * same names.
     */
    private void loadMarkets(String selectedState, String selectedDistrict) {
        Map<String, String> params = new HashMap<>();
        params.put("state", "" + selectedState);
        params.put("district", "" + selectedDistrict);

        progressDialog.show();
        disposables.add(apiService.listMarkets(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<MarketResponse>() {
                    @Override
                    public void onSuccess(MarketResponse marketResponse) {
                        progressDialog.dismiss();
                        // Unlike the state and district replies, a missing market list is also
                        // treated as no data here, so addAll never receives a null.
                        if (marketResponse != null && marketResponse.getMarkets() != null) {
                            marketItems = new ArrayList<>();
                            marketItems.addAll(marketResponse.getMarkets());

                            List<String> marketList = new ArrayList<String>();
                            for (int i = 0; i < marketItems.size(); i++) {
                                marketList.add(marketItems.get(i).getMarket());
                            }

                            if (!marketList.isEmpty()) {
                                ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, marketList);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                if (spMarket != null)
                                    spMarket.setAdapter(adapter);
                            }

                            if (spMarket != null)
                                spMarket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // The market name is saved before its prices arrive, so a
                                        // later view restores this market even if the price
                                        // request fails.
                                        selectedMarket = marketItems.get(i).getMarket().toString();
                                        hfnApp.getSessionManager().setSelectedMarket(selectedMarket);
                                        // The qualified names read the state and district fields
                                        // at click time. The plain selectedMarket here is the
                                        // field just set.
                                        loadMarketRates("" + MarketPriceFragment.this.selectedState,
                                                "" + MarketPriceFragment.this.selectedDistrict, "" + selectedMarket);
                                    }
                                });
                        } else {
                            // Reached for a null reply or a null market list. The market picker
                            // keeps its earlier list.
                            WeatherUtils.showErrorSnackbar(context, getString(R.string.no_data_found));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        WeatherUtils.handleError(e, context);
                    }
                }));
    }

    /**
     * Fetches price rows for one state, district and market, sent as "state", "district" and
     * "market", and shows them with the crop catalogue. All three parameters hide the fields, so
     * inside the handlers those names mean the values this request was made with.
     */
    private void loadMarketRates(String selectedState, String selectedDistrict, String selectedMarket) {
        Map<String, String> params = new HashMap<>();
        params.put("state", "" + selectedState);
        params.put("district", "" + selectedDistrict);
        params.put("market", "" + selectedMarket);

        progressDialog.show();
        disposables.add(apiService.getPrices(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<PriceResponse>() {
                    @Override
                    public void onSuccess(PriceResponse priceResponse) {
                        progressDialog.dismiss();
                        if (priceResponse != null) {
                            // Saves the requested state and district only when no state is saved
                            // yet. For example, in the fallback path the fields hold the user's
                            // own state and district, and a market pick saves only the market.
                            // This reply then saves the other two, so the next view takes the
                            // restore path.
                            if (hfnApp.getSessionManager().getSelectedState().equalsIgnoreCase("")) {
                                hfnApp.getSessionManager().setSelectedState(selectedState);
                                hfnApp.getSessionManager().setSelectedDistrict(selectedDistrict);
                            }
                            // A null list only shows the no-data message, while an empty list also
                            // clears all three picker texts. Neither case clears the saved
                            // selection.
                            if (priceResponse.getPrices() != null) {
                                if (priceResponse.getPrices().size() > 0) {
                                    // A new adapter is built for every reply, pairing the price
                                    // rows with cropItems, and it replaces the one on the list.
                                    ratesAdapter = new MarketRatesAdapter(getActivity(),priceResponse.getPrices(),cropItems);
                                    if (ratesAdapter != null && rvMarketRates != null) {
                                        rvMarketRates.setAdapter(ratesAdapter);
                                    }
                                } else {
                                    WeatherUtils.showErrorSnackbar(context, getString(R.string.no_data_found));
                                    spState.setText("");
                                    spDistrict.setText("");
                                    spMarket.setText("");
                                }

                            } else {
                                WeatherUtils.showErrorSnackbar(context, getString(R.string.no_data_found));
                            }
                        } else {
                            WeatherUtils.showErrorSnackbar(context, getString(R.string.no_data_found));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        WeatherUtils.handleError(e, context);
                    }
                }));
    }

    /**
     * Fixed crop catalogue handed to the rates adapter. Ids are strings, each name comes from a
     * string resource, and the last argument is false for every entry. The list is emptied first,
     * so a view created again on this fragment does not list each crop twice.
     */
    private void loadCrops() {
        cropItems.clear();
        cropItems.add(new Crop("1", getString(R.string.bajra), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_bajra.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("2", getString(R.string.beans), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_beans.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("3", getString(R.string.beetroot), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_beetroot.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("4", getString(R.string.bell_pepper), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_bell_pepper.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("5", getString(R.string.bengal_gram), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_bengal_gram.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("6", getString(R.string.bitter_gourd), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_bitter_gourd.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("7", getString(R.string.black_gram), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_black_gram.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("8", getString(R.string.bottle_gourd), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_bottle_gourd.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("9", getString(R.string.brinjal), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_brinjal.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("10", getString(R.string.cabbage), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_cabbage.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("11", getString(R.string.carrot), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_carrot.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("12", getString(R.string.castor), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_castor.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("13", getString(R.string.cauliflower), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_cauliflower.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("14", getString(R.string.chickpea), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_chickpea.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("15", getString(R.string.coriander), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_coriander.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("16", getString(R.string.corn), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_corn.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("17", getString(R.string.cotton), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_cotton.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("18", getString(R.string.cucumber), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_cucumber.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("19", getString(R.string.cumin_seeds), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_cumin_seeds.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("20", getString(R.string.drumstick), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_drumstick.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("21", getString(R.string.fennel_seeds), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_fennel_seeds.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("22", getString(R.string.garlic), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_garlic.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("24", getString(R.string.grapes), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_grapes.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("25", getString(R.string.green_gram), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_green_gram.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("26", getString(R.string.groundnut), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_groundnut.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("27", getString(R.string.hotpepper), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_hotpepper.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("28", getString(R.string.ivy_gourd), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_ivy_gourd.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("29", getString(R.string.lemon), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_lemon.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("30", getString(R.string.mustard), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_mustard.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("31", getString(R.string.okra), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_okra.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("32", getString(R.string.onion), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_onion.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("33", getString(R.string.paddy), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_paddy.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("34", getString(R.string.pearl_millet), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_pearl_millet.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("35", getString(R.string.peas), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_peas.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("36", getString(R.string.pigeon_pea), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_pigeon_pea.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("37", getString(R.string.pomogranate), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_pomegranate.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("38", getString(R.string.potato), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_potato.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("39", getString(R.string.radish), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_radish.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("40", getString(R.string.ridge_gourd), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_ridge_gourd.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("41", getString(R.string.sesame), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_sesame.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("42", getString(R.string.sorghum), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_sorghum.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("43", getString(R.string.soyabean), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_soybean.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("44", getString(R.string.sugercane), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_sugarcane.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("45", getString(R.string.sunflower), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_sunflower.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("46", getString(R.string.sweet_potato), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_sweet_potato.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("47", getString(R.string.tomato), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_tomato.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("48", getString(R.string.turmeric), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_turmeric.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("49", getString(R.string.watermelon), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_watermelon.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
        cropItems.add(new Crop("50", getString(R.string.wheat), "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/crop_images%2Fic_wheat.png?alt=media&token=YOUR_DOWNLOAD_TOKEN", false));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still in flight are dropped with the view, so no reply reaches its widgets,
        // and a progress dialog they left showing is closed. A new view sends them again.
        disposables.clear();
        progressDialog.dismiss();
        // Unbinding comes after the requests are cleared. The next onCreateView binds a fresh set
        // of views and replaces unbinder.
        unbinder.unbind();
    }
}
