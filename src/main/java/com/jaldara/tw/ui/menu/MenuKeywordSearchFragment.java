/*
 * Provides a keyword search over drink and cake lists that arrive as JSON fragment arguments,
 * showing matches in a RecyclerView backed by MenuSearchAdapter. Each non-empty edit of the search
 * field logs an analytics event and runs the adapter's filter, and the adapter's selection
 * callback switches between the result list and an empty-state label. Keyboard visibility reported
 * through MainActivity drives updateLayout, which toggles a linear list with a clear icon and a
 * grid without icons. Tapping a result serializes it back to JSON and opens
 * DrinkCakeDetailFragment. onResume and onPause flip MainActivity's custom-action flag, the
 * keyboard and the default UI in opposite directions, so they work as a pair.
 */
package com.jaldara.tw.ui.menu;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jaldara.tw.util.NoiseKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.adapter.MenuSearchAdapter;
import com.jaldara.tw.firebaseAnalytics.FAEvent;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.KeyboardVisibilityListener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.listener.RightDrawableListener;
import com.jaldara.tw.net.result.CakesResult;
import com.jaldara.tw.net.result.DrinksResult;
import com.jaldara.tw.ui.BaseFragment;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.view.CustomEditText;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;

public class MenuKeywordSearchFragment extends BaseFragment {

    /**
     * Created near the end of onCreateView, after the text watcher is attached, which is why the
     * watcher null-checks it.
     */
    MenuSearchAdapter menuAdapter;
    private ArrayList<DrinksResult> drinks;
    private ArrayList<CakesResult> cakes;
    private ImageView backButton;
    private RecyclerView recyclerView;
    private CustomEditText searchEditText;
    private CustomTextView emptyTextView;

    private MenuSearchAdapter.ItemClickListener itemClickListener;
    private RightDrawableListener clearListener;
    private KeyboardVisibilityListener keyboardListener;

    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    /**
     * Never changed here, so the grid and the adapter both get a span count of 1, giving a
     * single-column grid.
     */
    private int spanCount = 1;
    private int spacing;
    private int listTopMargin = 0;
    /**
     * Starts true so the first updateLayout call builds the linear list with the clear icon;
     * afterwards it holds the last keyboard state reported and gates the clear action.
     */
    private boolean keyboardVisible = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_keyword, container, false);
        backButton = v.findViewById(R.id.backButton);
        searchEditText = v.findViewById(R.id.search_et);
        recyclerView = v.findViewById(R.id.recycler_view);
        emptyTextView = v.findViewById(R.id.empty_tv);

        // Both lists are Gson-decoded from strings; a missing key gives a null list, and a parse
        // failure is swallowed, leaving whichever list was not yet assigned as null.
        if (getArguments() != null) {
            try {
                drinks = new Gson().fromJson(getArguments().getString("AllDrinksList"),
                        new TypeToken<ArrayList<DrinksResult>>() {
                        }.getType());
                cakes = new Gson().fromJson(getArguments().getString("AllCakesList"),
                        new TypeToken<ArrayList<CakesResult>>() {
                        }.getType());
            } catch (Exception e) {
            }
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });

        // Clearing the text only works while the keyboard is shown, matching the mode in which
        // updateLayout installs the close drawable.
        clearListener = new RightDrawableListener() {
            @Override
            public final void onRightDrawableClick() {
                if (keyboardVisible)
                    searchEditText.setText("");
            }
        };

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the list is hidden here; the empty label keeps whatever state the last
                // filter result gave it.
                if (TextUtils.isEmpty(editable.toString())) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // String.replace swaps every "%s" in the format for the typed text, so one
                    // event is logged per change, including each keystroke.
                    String query = FAEvent.searchResultFormat.replace("%s", editable.toString());
                    FAManager.logItemEvent(FAEvent.searchLabel, query);
                    if (menuAdapter != null)
                        menuAdapter.getFilter().filter(editable.toString());
                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done hides the keyboard and consumes the action; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    GeneralUtils.hideKeyboard(getActivity());
                    return true;
                }
                return false;
            }
        });

        keyboardListener = new KeyboardVisibilityListener() {
            @Override
            public final void onVisibilityChanged(boolean isKeyboardActive) {
                // Only a real change relayouts, since updateLayout rebinds every row and repeated
                // reports of the same state would redo that work.
                if (keyboardVisible != isKeyboardActive) {
                    keyboardVisible = isKeyboardActive;
                    updateLayout(isKeyboardActive);
                }
            }
        };
        // The activity holds this listener in a public field, so the fragment only receives
        // keyboard changes while it is the registered one.
        if (getActivity() != null)
            ((MainActivity) getActivity()).keyboardListener = keyboardListener;

        itemClickListener = new MenuSearchAdapter.ItemClickListener() {
            @Override
            public final void onSelectionChanged(boolean hasResults) {
                // Called with whether the filter produced matches; exactly one of the list and the
                // empty label is visible afterwards.
                if (hasResults) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyTextView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onItemClick(Object item) {
                Bundle bundle = new Bundle();
                DrinkCakeDetailFragment detailFragment = new DrinkCakeDetailFragment();
                String tag = className;
                // The item is re-serialized under a type-specific key with an isDrink flag so the
                // detail fragment can decode the right class.
                if (item instanceof DrinksResult) {
                    bundle.putString("DrinkItem", new Gson().toJson(item));
                    bundle.putBoolean("isDrink", true);
                    ((DrinksResult) item).getProdNameCht();
                    LogUtil.trace();
                } else if (item instanceof CakesResult) {
                    bundle.putString("CakeItem", new Gson().toJson(item));
                    bundle.putBoolean("isDrink", false);
                    ((CakesResult) item).getCakeNameCht();
                    LogUtil.trace();
                }
                // An item of neither type still opens the detail fragment, but with only an empty
                // bundle.
                detailFragment.setArguments(bundle);
                ((MainActivity) getActivity()).addFragment(detailFragment);
            }
        };

        // The lists may be null here if the arguments were missing or failed to parse.
        menuAdapter = new MenuSearchAdapter(getActivity(), spanCount, drinks, cakes, itemClickListener);

        spacing = getResources().getDimensionPixelSize(R.dimen.drink_list_space);
        // getDimension returns pixels as a float and the cast truncates, so a 48.6 px header gives
        // 48 + 5 = 53.
        listTopMargin = (int) getContext().getResources().getDimension(R.dimen.header_footer_height_detail) + 5;
        linearLayoutManager = new LinearLayoutManager(getActivity());
        gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // If the animator is null or not a SimpleItemAnimator, the cast fails, the trace is
        // printed and default change animations stay on.
        try {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.setAdapter(menuAdapter);

        // Applies the initial list mode with the clear icon, then hides the list until the user
        // types.
        updateLayout(keyboardVisible);
        recyclerView.setVisibility(View.GONE);

        return v;
    }

    @Override
    public void onResume() {
        // While resumed, MainActivity's custom-action flag is on, its overlay is shown and its
        // title bar hidden; onPause turns the flag off and restores the default UI.
        super.onResume();
        ((MainActivity) getActivity()).isCustomActionEnabled = true;
        if (((MainActivity) getActivity()).overlayLayout != null)
            ((MainActivity) getActivity()).overlayLayout.setVisibility(View.VISIBLE);
        if (((MainActivity) getActivity()).titleBar != null)
            ((MainActivity) getActivity()).titleBar.setVisibility(View.GONE);

        // Opens the keyboard on the search field each time the screen resumes.
        GeneralUtils.showKeyboard(getActivity(), searchEditText);
        setDefaultUiVisible(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity) getActivity()).isCustomActionEnabled = false;
        GeneralUtils.hideKeyboard(getActivity());
        setDefaultUiVisible(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the default UI from creation onward; onDestroy restores it, in addition to the
        // restore in onPause.
        setDefaultUiVisible(false);
        // Tracks the screen only if the fragment is already attached at this point.
        if (isAdded() && !isDetached())
            FAManager.trackScreen(requireActivity(), "Menu_Search");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setDefaultUiVisible(true);
    }

    /**
     * True gives a linear list with the close drawable; false gives a grid with no drawables. The
     * adapter's detailMode flag follows the same value, and every row is rebound because grid and
     * list items differ.
     */
    private void updateLayout(boolean isDetail) {
        if (isDetail) {
            recyclerView.setLayoutManager(linearLayoutManager);
            if (searchEditText != null) {
                // Indirect call with the search field, the close drawable and the clear listener
                Object[] args = new Object[3];
                args[0] = searchEditText;
                args[1] = R.drawable.search_ic_close_default;
                args[2] = clearListener;
                // Java evaluates arguments left to right, so the draws happen as first, second,
                // then the two inline next() calls.
                int first = NoiseKey.next();
                int second = NoiseKey.next();
                GlobalClass.dispatch(first, 1542414168, NoiseKey.next(), second, -1542414165,
                        NoiseKey.next(), args);
            }
        } else {
            // Removing every compound drawable also removes the close icon, so clearing is
            // unavailable in grid mode, consistent with the keyboardVisible check.
            recyclerView.setLayoutManager(gridLayoutManager);
            if (searchEditText != null)
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The flag is set before the full rebind so every row is bound with the new mode.
        menuAdapter.detailMode = isDetail;
        menuAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public final String getPageName() {
        // Supplies no page name to BaseFragment.
        return null;
    }

    @Nullable
    @Override
    public final MainButtonListener getButtonListener() {
        // Supplies no main-button listener to BaseFragment.
        return null;
    }
}
