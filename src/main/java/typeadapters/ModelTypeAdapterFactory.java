/*
 * Picks a hand-written Gson TypeAdapter for a model class by testing the requested TypeToken's raw
 * class against a fixed sequence of candidates. The first match wins. If nothing matches it
 * returns null, which under Gson's factory contract lets Gson move on to its other factories. Most
 * tests compare class identity with ==; two of them, for GlobalClass.MemberLevel and
 * GlobalClass.PaymentStatus, also accept any assignable subtype. Every adapter built here gets the
 * requesting Gson instance plus the same two static helper objects, boundary and creation. Each
 * test reads the raw type again inside its own try block, so a NoClassDefFoundError while reading
 * it turns that test into a miss instead of propagating.
 */
package typeadapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.items.ItemInfo;
import com.jaldara.tw.items.ItemResult;
import com.jaldara.tw.items.MemberLevelItem;
import com.jaldara.tw.items.Menu;
import com.jaldara.tw.items.OrderAvailableStockItem;
import com.jaldara.tw.items.OrderHistoryDisplayItem;
import com.jaldara.tw.items.OrderHistoryItem;
import com.jaldara.tw.items.OrderItem;
import com.jaldara.tw.items.QrCodeItem;
import com.jaldara.tw.items.ReloadResultItem;
import com.jaldara.tw.items.SeedItem;
import com.jaldara.tw.items.shareperference.EInvoiceItem;
import com.jaldara.tw.items.shareperference.PassCodeItem;
import com.jaldara.tw.items.shareperference.RewardExpDateItem;
import com.jaldara.tw.net.result.AccessTokenResult;
import com.jaldara.tw.net.result.ArrivedNotifyResult;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.CakesCategoryResult;
import com.jaldara.tw.net.result.CakesInfo;
import com.jaldara.tw.net.result.CakesResult;
import com.jaldara.tw.net.result.DrinksCategoryResult;
import com.jaldara.tw.net.result.DrinksInfo;
import com.jaldara.tw.net.result.DrinksResult;
import com.jaldara.tw.net.result.MultipleConfirmResult;
import com.jaldara.tw.net.result.OrderCalculateResult;
import com.jaldara.tw.net.result.OrderHistoryDetailResult;
import com.jaldara.tw.net.result.OrderHistoryResult;
import com.jaldara.tw.net.result.OrderIntroResult;
import com.jaldara.tw.net.result.OrderItemResult;
import com.jaldara.tw.net.result.OrderMenuCategoryResult;
import com.jaldara.tw.net.result.OrderProgressResult;
import com.jaldara.tw.net.result.PromotionResult;
import com.jaldara.tw.net.result.QueryAddr;
import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.net.result.QueryMemberIgnifyResult;
import com.jaldara.tw.net.result.QueryPromotionResult;
import com.jaldara.tw.net.result.QueryRewardResult;
import com.jaldara.tw.net.result.QueryTransactionHistoryResult;
import com.jaldara.tw.net.result.ReceiptInfoResult;
import com.jaldara.tw.net.result.RegisterResult;
import com.jaldara.tw.net.result.RewardPromotionImageResult;
import com.jaldara.tw.net.result.StoreEventResult;
import com.jaldara.tw.net.result.StoreInfoResult;
import com.jaldara.tw.net.result.StoreResult;

/**
 * Apart from the two static helpers it holds no state, so one instance can serve any number of
 * Gson lookups. The class and its create method are final, so subclassing cannot change the lookup
 * order below.
 */
public final class ModelTypeAdapterFactory implements TypeAdapterFactory {
   /**
    * Built once at class initialization and passed to every adapter any instance of this factory
    * creates, so all of those adapters share this one AdapterBoundary object and whatever state it
    * carries.
    */
   private static final AdapterBoundary boundary = new AdapterBoundary();
   /**
    * Like boundary, this is a single instance shared by every adapter constructed here. Replacing
    * it with a per-call object would change what the adapters share with each other.
    */
   private static final AdapterCreation creation = new AdapterCreation();

   // Returns the adapter for the requested type, or null when the type is not handled here.
   // A NoClassDefFoundError while reading the raw type skips to the next candidate.
   @Override
   public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> token) {
      // Reassigned before each comparison. It becomes null only after a failed read, and because
      // no class literal is null, a null here can never satisfy any of the identity tests.
      Class<? super T> rawType;

      // Only the getRawType call is guarded. The catch turns a NoClassDefFoundError from that call
      // into a miss for the comparison that follows it.
      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // The == test matches only the exact class. A subclass of EInvoiceItem has a different Class
      // object and falls through to the later tests. Parameterized types are compared by their raw
      // class: a token for List<EInvoiceItem> has raw type List and misses here.
      if (rawType == EInvoiceItem.class) {
         // The cast to TypeAdapter<T> is unchecked. It fits T only because this branch runs when
         // the raw class is exactly EInvoiceItem. A fresh adapter object is built on every
         // matching call, and nothing in this method keeps it.
         return (TypeAdapter<T>)(new EInvoiceItemTypeAdapter(gson, boundary, creation));
      }

      // The variable is overwritten here, so the result of the previous block, including a null
      // from a failed read, never carries over into this comparison.
      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // QueryAddr and its nested QueryAddr._AddrVO, tested much further down, are separate
      // classes. Asking for one never returns the other's adapter.
      if (rawType == QueryAddr.class) {
         return (TypeAdapter<T>)(new QueryAddrTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // OrderItem.Customizations is matched separately from its enclosing OrderItem, which is
      // tested after the MemberLevel check. Each nested class needs its own block here to get a
      // custom adapter.
      if (rawType == OrderItem.Customizations.class) {
         return (TypeAdapter<T>)(new OrderItemCustomizationsTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // This is one of several nested OrderHistoryResult classes (RedeemedVoucher, RedeemedItem,
      // RewardItem, and others). Each has its own identity test, so adding a new nested type needs
      // a new block.
      if (rawType == OrderHistoryResult.RedeemedVoucher.class) {
         return (TypeAdapter<T>)(new OrderHistoryResultRedeemedVoucherTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // Only the nested QueryPromotionResult.QueryPromotion is named. No exact-match block names
      // the outer QueryPromotionResult, so the outer class is handled here only if one of the two
      // assignability checks accepts it.
      if (rawType == QueryPromotionResult.QueryPromotion.class) {
         return (TypeAdapter<T>)(new QueryPromotionTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == ItemResult.class) {
         return (TypeAdapter<T>)(new ItemResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // OrderHistoryResult.Condiment and OrderItemResult.Condiment, tested later, share a simple
      // name but are distinct classes. Each maps to its own adapter.
      if (rawType == OrderHistoryResult.Condiment.class) {
         return (TypeAdapter<T>)(new OrderHistoryResultCondimentTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // QueryMember, QueryMember.DefaultCardVO and QueryMember.MemberObject each get separate
      // blocks. A request for the outer class does not cover its nested types.
      if (rawType == QueryMember.class) {
         return (TypeAdapter<T>)(new QueryMemberTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // StoreInfoResult.reserveItem and StoreInfoResult.pickupItem are tested by their exact
      // lowercase nested names. Renaming either class means updating the literal here, or the type
      // silently falls back to whatever Gson would use otherwise.
      if (rawType == StoreInfoResult.reserveItem.class) {
         return (TypeAdapter<T>)(new StoreInfoReserveItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // This Store is nested in OrderHistoryDetailResult.HistoryDetail, and it differs from
      // OrderProgressResult.OrderProgress.Store. Two HistoryDetail classes also exist, one under
      // OrderHistoryDetailResult and one under OrderHistoryResult, each with its own adapter.
      if (rawType == OrderHistoryDetailResult.HistoryDetail.Store.class) {
         return (TypeAdapter<T>)(new OrderHistoryDetailStoreTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // Because the test is identity, only BaseResult itself gets BaseResultTypeAdapter. A class
      // extending BaseResult that has no block of its own misses here and at every later identity
      // test, unless an assignability check accepts it.
      if (rawType == BaseResult.class) {
         return (TypeAdapter<T>)(new BaseResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // The singular OrderHistoryResult.FreeCustomization differs from the plural
      // OrderItemResult.FreeCustomizations and from OrderHistoryDetailResult's FreeCustomizations.
      // The literal must match the exact nested class.
      if (rawType == OrderHistoryResult.FreeCustomization.class) {
         return (TypeAdapter<T>)(new OrderHistoryResultFreeCustomizationTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // OrderItemResult.Category and OrderHistoryResult.Category, near the end, are unrelated
      // classes for these tests. Each is recognized only by its own block.
      if (rawType == OrderItemResult.Category.class) {
         return (TypeAdapter<T>)(new OrderItemResultCategoryTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // The identity test reaches a class four levels deep. Its own nested Option class is tested
      // separately further down, so the Categories adapter does not cover it through this block.
      if (rawType == OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.Categories.class) {
         return (TypeAdapter<T>)(new OrderHistoryDetailPaidCategoriesTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderMenuCategoryResult.Cats.class) {
         return (TypeAdapter<T>)(new OrderMenuCatsTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // QueryCardListResult.SBKCard is matched here, while QueryCardResult.OTGCard is the very
      // last candidate. The two card classes come from different result types and get different
      // adapters.
      if (rawType == QueryCardListResult.SBKCard.class) {
         return (TypeAdapter<T>)(new QueryCardListSbkCardTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderItemResult.Supply.class) {
         return (TypeAdapter<T>)(new OrderItemResultSupplyTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderItemResult.DefaultList.class) {
         return (TypeAdapter<T>)(new OrderItemResultDefaultListTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // The drinks classes (DrinksCategoryResult, DrinksInfo, DrinksResult) and the parallel cakes
      // classes tested later each need an exact match. The category, info and result classes do
      // not share an adapter.
      if (rawType == DrinksCategoryResult.class) {
         return (TypeAdapter<T>)(new DrinksCategoryResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == DrinksInfo.class) {
         return (TypeAdapter<T>)(new DrinksInfoTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // Three nested Option classes are tested separately: this one under OrderHistoryResult, one
      // under OrderItemResult, and the paid and free Option classes under
      // OrderHistoryDetailResult.
      if (rawType == OrderHistoryResult.Option.class) {
         return (TypeAdapter<T>)(new OrderHistoryResultOptionTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == StoreInfoResult.StoreInfoObject.class) {
         return (TypeAdapter<T>)(new StoreInfoObjectTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // The nested OrderCalculate is tested before the outer OrderCalculateResult. Since identity
      // tests on distinct classes cannot both succeed, their relative order does not change which
      // adapter is returned.
      if (rawType == OrderCalculateResult.OrderCalculate.class) {
         return (TypeAdapter<T>)(new OrderCalculateTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == DrinksResult.class) {
         return (TypeAdapter<T>)(new DrinksResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // Details and its nested ReusableList, tested near the end, are separate candidates. A
      // request for ReusableList never returns the Details adapter.
      if (rawType == OrderCalculateResult.OrderCalculate.MenuitemList.Details.class) {
         return (TypeAdapter<T>)(new OrderCalculateDetailsTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // Several reusable-cup classes exist, under OrderItemResult, OrderHistoryResult and
      // OrderHistoryDetailResult's ItemList, plus OrderCalculate's ReusableList. Each one is
      // recognized only through its own literal.
      if (rawType == OrderItemResult.ReusableCup.class) {
         return (TypeAdapter<T>)(new OrderItemResultReusableCupTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderCalculateResult.class) {
         return (TypeAdapter<T>)(new OrderCalculateResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // OrderItemResult.Size differs from OrderHistoryResult.Size and from the two SizeList
      // classes. A request for any of them reaches only the block whose literal equals it exactly.
      if (rawType == OrderItemResult.Size.class) {
         return (TypeAdapter<T>)(new OrderItemResultSizeTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // Featured has its own nested Foods and Drinks classes, which differ from
      // OrderMenuCategory's Foods and Drinks. All four are tested independently.
      if (rawType == OrderMenuCategoryResult.OrderMenuCategory.Featured.class) {
         return (TypeAdapter<T>)(new OrderMenuFeaturedTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // MemberLevelItem is tested by identity before the GlobalClass.MemberLevel assignability
      // check. So even if MemberLevelItem were assignable to MemberLevel, this earlier block would
      // decide its adapter.
      if (rawType == MemberLevelItem.class) {
         return (TypeAdapter<T>)(new MemberLevelItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderHistoryResult.RedeemedItem.class) {
         return (TypeAdapter<T>)(new OrderHistoryResultRedeemedItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderItemResult.Condiment.class) {
         return (TypeAdapter<T>)(new OrderItemResultCondimentTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderProgressResult.OrderProgress.Store.class) {
         return (TypeAdapter<T>)(new OrderProgressStoreTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // Like every identity block here, this returns at the first match, so later blocks are never
      // evaluated once one succeeds. That matters only for the assignability checks, which can
      // overlap with exact classes.
      if (rawType == PromotionResult.PromotionVO.class) {
         return (TypeAdapter<T>)(new PromotionVOTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderProgressResult.OrderProgress.class) {
         return (TypeAdapter<T>)(new OrderProgressTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // OrderHistoryDisplayItem and OrderHistoryItem, tested after the PaymentStatus check, are
      // distinct classes with distinct adapters.
      if (rawType == OrderHistoryDisplayItem.class) {
         return (TypeAdapter<T>)(new OrderHistoryDisplayItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // ReceiptInfo and ReceiptList are siblings under ReceiptInfoResult.InfoResult. Neither the
      // outer ReceiptInfoResult nor InfoResult is named in any identity block.
      if (rawType == ReceiptInfoResult.InfoResult.ReceiptInfo.class) {
         return (TypeAdapter<T>)(new ReceiptInfoTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // RewardExpDateItem, EInvoiceItem and PassCodeItem come from the same items package but are
      // tested at unrelated positions. Their order in this chain has no effect because identity
      // tests on different classes are exclusive.
      if (rawType == RewardExpDateItem.class) {
         return (TypeAdapter<T>)(new RewardExpDateItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == CakesInfo.class) {
         return (TypeAdapter<T>)(new CakesInfoTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // The lowercase OrderHistoryResult.paymentItem is unrelated to
      // OrderHistoryDetailResult.HistoryDetail.PaymentList and to the GlobalClass.PaymentStatus
      // assignability check.
      if (rawType == OrderHistoryResult.paymentItem.class) {
         return (TypeAdapter<T>)(new OrderHistoryResultPaymentItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderItemResult.FreeCustomizations.class) {
         return (TypeAdapter<T>)(new OrderItemResultFreeCustomizationsTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // This pickupItem is nested in StoreInfoResult. Another pickupItem nested in
      // OrderHistoryDetailResult's Store is tested later. Both have the simple name pickupItem but
      // need separate literals.
      if (rawType == StoreInfoResult.pickupItem.class) {
         return (TypeAdapter<T>)(new StoreInfoPickupItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderCalculateResult.OrderCalculate.MenuitemList.SizeList.class) {
         return (TypeAdapter<T>)(new OrderCalculateSizeListTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderMenuCategoryResult.OrderMenuCategory.Foods.class) {
         return (TypeAdapter<T>)(new OrderMenuFoodsTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // Menu is tested by identity like the others. Reaching it costs every earlier getRawType
      // read and comparison, since the chain is scanned linearly on each call.
      if (rawType == Menu.class) {
         return (TypeAdapter<T>)(new MenuTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == QueryMember.DefaultCardVO.class) {
         return (TypeAdapter<T>)(new QueryMemberDefaultCardVOTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == ReceiptInfoResult.InfoResult.ReceiptList.class) {
         return (TypeAdapter<T>)(new ReceiptListTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.Categories.Option.class) {
         return (TypeAdapter<T>)(new OrderHistoryDetailPaidOptionTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderHistoryResult.RewardItem.class) {
         return (TypeAdapter<T>)(new OrderHistoryResultRewardItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderMenuCategoryResult.OrderMenuCategory.Featured.Foods.class) {
         return (TypeAdapter<T>)(new OrderMenuFeaturedFoodsTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // The nested ReloadOutput comes before its enclosing ReloadResultItem. A request for
      // ReloadResultItem skips this block and matches further down.
      if (rawType == ReloadResultItem.ReloadOutput.class) {
         return (TypeAdapter<T>)(new ReloadOutputTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == RegisterResult.class) {
         return (TypeAdapter<T>)(new RegisterResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderMenuCategoryResult.OrderMenuCategory.Featured.Drinks.class) {
         return (TypeAdapter<T>)(new OrderMenuFeaturedDrinksTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderItemResult.FreeUpgrade.class) {
         return (TypeAdapter<T>)(new OrderItemResultFreeUpgradeTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // RewardPromotionImage and its enclosing RewardPromotionImageResult are both handled, each
      // through its own block.
      if (rawType == RewardPromotionImageResult.RewardPromotionImage.class) {
         return (TypeAdapter<T>)(new RewardPromotionImageTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderHistoryResult.ReusableCup.class) {
         return (TypeAdapter<T>)(new OrderHistoryResultReusableCupTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // The nested QueryReward and the outer QueryRewardResult each map to a dedicated adapter.
      // Removing either block leaves that class to other factories.
      if (rawType == QueryRewardResult.QueryReward.class) {
         return (TypeAdapter<T>)(new QueryRewardTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == SeedItem.class) {
         return (TypeAdapter<T>)(new SeedItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == PassCodeItem.class) {
         return (TypeAdapter<T>)(new PassCodeItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderHistoryResult.Size.class) {
         return (TypeAdapter<T>)(new OrderHistoryResultSizeTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // OrderIntro is matched here, while its nested pickupFilter and OrderList classes come
      // later. The outer OrderIntroResult has no identity block.
      if (rawType == OrderIntroResult.OrderIntro.class) {
         return (TypeAdapter<T>)(new OrderIntroTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == AccessTokenResult.class) {
         return (TypeAdapter<T>)(new AccessTokenResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderHistoryDetailResult.HistoryDetail.ItemList.ReusableCup.class) {
         return (TypeAdapter<T>)(new OrderHistoryDetailReusableCupTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // The outer QueryTransactionHistoryResult and its nested QueryTransactionHistory are
      // separate candidates with separate adapters.
      if (rawType == QueryTransactionHistoryResult.class) {
         return (TypeAdapter<T>)(new QueryTransactionHistoryResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderHistoryDetailResult.HistoryDetail.ItemList.RewardList.class) {
         return (TypeAdapter<T>)(new OrderHistoryDetailRewardListTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // This is OrderHistoryDetailResult.HistoryDetail, not OrderHistoryResult.HistoryDetail,
      // which is tested after the MemberLevel check.
      if (rawType == OrderHistoryDetailResult.HistoryDetail.class) {
         return (TypeAdapter<T>)(new OrderHistoryDetailTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderItemResult.Option.class) {
         return (TypeAdapter<T>)(new OrderItemResultOptionTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == QueryTransactionHistoryResult.QueryTransactionHistory.class) {
         return (TypeAdapter<T>)(new QueryTransactionHistoryTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderHistoryDetailResult.HistoryDetail.ItemList.SizeList.class) {
         return (TypeAdapter<T>)(new OrderHistoryDetailSizeListTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderHistoryDetailResult.HistoryDetail.PaymentList.class) {
         return (TypeAdapter<T>)(new OrderHistoryDetailPaymentListTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // OrderItemResult is matched here, and its nested OrderItemDetailResult right after. Neither
      // block covers the other class.
      if (rawType == OrderItemResult.class) {
         return (TypeAdapter<T>)(new OrderItemResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderItemResult.OrderItemDetailResult.class) {
         return (TypeAdapter<T>)(new OrderItemDetailResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderIntroResult.OrderIntro.pickupFilter.class) {
         return (TypeAdapter<T>)(new OrderIntroPickupFilterTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == QueryMember.MemberObject.class) {
         return (TypeAdapter<T>)(new QueryMemberObjectTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == QrCodeItem.class) {
         return (TypeAdapter<T>)(new QrCodeItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == ReloadResultItem.class) {
         return (TypeAdapter<T>)(new ReloadResultItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // OrderItemResult.PaidCustomizations and OrderHistoryDetailResult's PaidCustomizations are
      // different classes, each recognized only by its own literal.
      if (rawType == OrderItemResult.PaidCustomizations.class) {
         return (TypeAdapter<T>)(new OrderItemResultPaidCustomizationsTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderItemResult.ThumbnailList.class) {
         return (TypeAdapter<T>)(new OrderItemResultThumbnailListTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == RewardPromotionImageResult.class) {
         return (TypeAdapter<T>)(new RewardPromotionImageResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // pickupPointList is nested inside StoreInfoResult.pickupItem. It is still a separate class,
      // so it gets its own block rather than being handled through pickupItem.
      if (rawType == StoreInfoResult.pickupItem.pickupPointList.class) {
         return (TypeAdapter<T>)(new StoreInfoPickupPointListTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == ItemInfo.class) {
         return (TypeAdapter<T>)(new ItemInfoTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == MultipleConfirmResult.class) {
         return (TypeAdapter<T>)(new MultipleConfirmResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderHistoryDetailResult.HistoryDetail.ItemList.PaidCustomizations.class) {
         return (TypeAdapter<T>)(new OrderHistoryDetailPaidCustomizationsTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderHistoryResult.Item.class) {
         return (TypeAdapter<T>)(new OrderHistoryResultItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderHistoryResult.PaidCustomization.class) {
         return (TypeAdapter<T>)(new OrderHistoryResultPaidCustomizationTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // Icon, Store, City and Region from StoreResult are each tested separately. No block names
      // the outer StoreResult class itself.
      if (rawType == StoreResult.Icon.class) {
         return (TypeAdapter<T>)(new StoreResultIconTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == CakesCategoryResult.class) {
         return (TypeAdapter<T>)(new CakesCategoryResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderCalculateResult.OrderCalculate.MenuitemList.class) {
         return (TypeAdapter<T>)(new OrderCalculateMenuitemListTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == QueryRewardResult.class) {
         return (TypeAdapter<T>)(new QueryRewardResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderHistoryDetailResult.HistoryDetail.ItemList.FreeCustomizations.Option.class) {
         return (TypeAdapter<T>)(new OrderHistoryDetailFreeOptionTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderMenuCategoryResult.OrderMenuCategory.Drinks.class) {
         return (TypeAdapter<T>)(new OrderMenuDrinksTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // QueryMemberIgnifyResult is unrelated to the QueryMember blocks. The shared prefix in its
      // name has no effect on matching.
      if (rawType == QueryMemberIgnifyResult.class) {
         return (TypeAdapter<T>)(new QueryMemberIgnifyResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderIntroResult.OrderIntro.OrderList.class) {
         return (TypeAdapter<T>)(new OrderIntroOrderListTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == CakesResult.class) {
         return (TypeAdapter<T>)(new CakesResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // This is the last pure identity test before the first assignability check. Every class
      // tested above wins over the MemberLevel check even if it also implements MemberLevel.
      if (rawType == StoreResult.Store.class) {
         return (TypeAdapter<T>)(new StoreResultStoreTypeAdapter(gson, boundary, creation));
      }

      // A separate flag is needed because this test uses isAssignableFrom instead of ==. It
      // accepts GlobalClass.MemberLevel itself and any class that extends or implements it.
      boolean isMemberLevel;
      try {
         // For example, a token whose raw class is GlobalClass.MemberLevel, or any subtype of it
         // that no earlier block matched, makes this true. A token for String makes it false,
         // because String has no relation to GlobalClass.MemberLevel.
         isMemberLevel = GlobalClass.MemberLevel.class.isAssignableFrom(token.getRawType());
      } catch (NoClassDefFoundError e) {
         // A failed read counts as not assignable, so the chain continues instead of throwing out
         // of create.
         isMemberLevel = false;
      }
      if (isMemberLevel) {
         // All matching subtypes share one MemberLevelTypeAdapter class, unlike the per-class
         // adapters above.
         return (TypeAdapter<T>)(new MemberLevelTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // OrderItem is tested after the MemberLevel check. If OrderItem were assignable to
      // MemberLevel, the MemberLevel adapter would be returned and this block would never be
      // reached. Moving blocks across the two assignability checks can change results.
      if (rawType == OrderItem.class) {
         return (TypeAdapter<T>)(new OrderItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // OrderHistoryResult.HistoryDetail is distinct from OrderHistoryDetailResult.HistoryDetail,
      // which is tested earlier, so both blocks are needed.
      if (rawType == OrderHistoryResult.HistoryDetail.class) {
         return (TypeAdapter<T>)(new OrderHistoryResultHistoryDetailTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderAvailableStockItem.class) {
         return (TypeAdapter<T>)(new OrderAvailableStockItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // This pickupItem is nested under OrderHistoryDetailResult's Store and is a different class
      // from StoreInfoResult.pickupItem.
      if (rawType == OrderHistoryDetailResult.HistoryDetail.Store.pickupItem.class) {
         return (TypeAdapter<T>)(new OrderHistoryDetailStorePickupItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == StoreEventResult.class) {
         return (TypeAdapter<T>)(new StoreEventResultTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderItemResult.FreeShot.class) {
         return (TypeAdapter<T>)(new OrderItemResultFreeShotTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // The nested class name begins with an underscore and is used exactly as declared. A
      // mismatch in the literal would leave _AddrVO to Gson's other factories.
      if (rawType == QueryAddr._AddrVO.class) {
         return (TypeAdapter<T>)(new QueryAddrAddrVOTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderHistoryResult.Category.class) {
         return (TypeAdapter<T>)(new OrderHistoryResultCategoryTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderHistoryDetailResult.HistoryDetail.ItemList.FreeCustomizations.class) {
         return (TypeAdapter<T>)(new OrderHistoryDetailFreeCustomizationsTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == StoreResult.City.class) {
         return (TypeAdapter<T>)(new StoreResultCityTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == StoreResult.Region.class) {
         return (TypeAdapter<T>)(new StoreResultRegionTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // OrderMenuCategory is tested here, after its nested Featured, Foods and Drinks classes.
      // Because the classes are distinct, that ordering does not affect the outcome.
      if (rawType == OrderMenuCategoryResult.OrderMenuCategory.class) {
         return (TypeAdapter<T>)(new OrderMenuCategoryTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // Outdoor and Curbside are siblings under ArrivedNotifyResult.ArrivedResult. ArrivedResult
      // itself and ArrivedNotifyResult are not named in any identity block.
      if (rawType == ArrivedNotifyResult.ArrivedResult.Outdoor.class) {
         return (TypeAdapter<T>)(new ArrivedOutdoorTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderMenuCategoryResult.Items.class) {
         return (TypeAdapter<T>)(new OrderMenuItemsTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderCalculateResult.OrderCalculate.MenuitemList.Details.ReusableList.class) {
         return (TypeAdapter<T>)(new OrderCalculateReusableListTypeAdapter(gson, boundary, creation));
      }

      // This second assignability check accepts GlobalClass.PaymentStatus and all its subtypes.
      // Any exact-match block placed before it takes priority for a class that is also a
      // PaymentStatus.
      boolean isPaymentStatus;
      try {
         isPaymentStatus = GlobalClass.PaymentStatus.class.isAssignableFrom(token.getRawType());
      } catch (NoClassDefFoundError e) {
         // As with MemberLevel, an error while reading the raw type makes the check false rather
         // than ending the lookup.
         isPaymentStatus = false;
      }
      if (isPaymentStatus) {
         // Every PaymentStatus subtype that reaches this point gets a PaymentStatusTypeAdapter,
         // built with the same shared boundary and creation objects.
         return (TypeAdapter<T>)(new PaymentStatusTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      // OrderHistoryItem is tested after the PaymentStatus check. So if it were a PaymentStatus
      // subtype, the PaymentStatus adapter would be chosen instead.
      if (rawType == OrderHistoryItem.class) {
         return (TypeAdapter<T>)(new OrderHistoryItemTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == OrderHistoryDetailResult.HistoryDetail.ItemList.class) {
         return (TypeAdapter<T>)(new OrderHistoryDetailItemListTypeAdapter(gson, boundary, creation));
      }

      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         rawType = null;
      }
      if (rawType == ArrivedNotifyResult.ArrivedResult.Curbside.class) {
         return (TypeAdapter<T>)(new ArrivedCurbsideTypeAdapter(gson, boundary, creation));
      }

      // This is the final read. On failure it returns immediately instead of storing null, which
      // gives the same result as falling through, because no candidates remain.
      try {
         rawType = token.getRawType();
      } catch (NoClassDefFoundError e) {
         return null;
      }
      // This is the last candidate. Any other type ends here with null. For example, a token for
      // String misses every identity test and both assignability checks, so Gson receives null and
      // asks its next factory.
      return rawType == QueryCardResult.OTGCard.class
         ? (TypeAdapter<T>)(new QueryCardOtgCardTypeAdapter(gson, boundary, creation))
         : null;
   }
}
