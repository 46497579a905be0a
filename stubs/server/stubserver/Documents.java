// Stand-in for the game service backend, used by the tests and the example: the GraphQL documents
// of the operations the SDK sends (copied from the SDK's operation classes, package
// internal.graphql.data; each one's SHA-256 is the id the SDK sends). A request that carries
// only extensions.persistedQuery is answered with the document named by its hash or its
// operationName; documents received in full are remembered as well.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps two lookup tables for GraphQL documents: one keyed by operation name, and one keyed by the
 * lowercase hex SHA-256 of the document's UTF-8 bytes. The constructor seeds both tables, and put
 * extends them as full documents arrive. put writes a name entry only when the name is not null,
 * so a later document with the same name replaces the earlier one. find tries the hash first,
 * falls back to the name, and returns null when neither matches. Both methods are synchronized
 * because the server's request threads share one instance.
 */
final class Documents {
  private final Map<String, String> byName = new HashMap<>();
  private final Map<String, String> byHash = new HashMap<>();

  Documents() {
    put("Achievements",
        "query Achievements { ngpAchievements { __typename ...achievement } }  fragment achievement"
        + "Definition on NGPAchievement_Definition { title lockedDescription lockedIconUrl unlockedDe"
        + "scription unlockedIconUrl createdAt }  fragment achievementStatus on NGPAchievement_Status"
        + " { __typename ... on NGPAchievement_Unlocked { unlockedAt markedReadAt } ... on NGPAchieve"
        + "ment_Locked { isHidden } }  fragment achievement on NGPAchievement { name definition { __t"
        + "ypename ...achievementDefinition } status { __typename ...achievementStatus } }");
    put("AllocateSyntheticTests",
        "mutation AllocateSyntheticTests($appData: SyntheticAllocationPayload!) { allocateSynthetic"
        + "Tests(payload: $appData) { testId cell } }");
    put("createAutoLoginToken",
        "mutation createAutoLoginToken($tokenScope: TokenScope!) { createAutoLoginToken(scope: $tok"
        + "enScope) }");
    put("GetAggregatedStatValue",
        "query GetAggregatedStatValue($aggregatedStatName: ID!) { ngpStat_aggregatedStatValue(statD"
        + "efinitionName: $aggregatedStatName) { __typename ...aggregatedStatOutcome } }  fragment ag"
        + "gregatedStatOutcome on NGPStat_StatValueOutcome { __typename ... on NGPStat_StatValueSucce"
        + "ss { statDefinitionName aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { "
        + "__typename } ... on NGPStat_StatValueNotFoundError { __typename } }");
    put("LeaderboardCurrentPlayerEntry",
        "query LeaderboardCurrentPlayerEntry($leaderboardName: ID!) { ngpLeaderboard(leaderboardNam"
        + "e: $leaderboardName) { __typename ... on NGPLeaderboard { name currentPlayerEntry { __type"
        + "name ...leaderboardEntry } } } }  fragment publicUser on NGPPlayer { id publicIdentity { _"
        + "_typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { p"
        + "osition rank statValue player { __typename ...publicUser } }");
    put("LeaderboardCurrentPlayerEntryPrevOccurrence",
        "query LeaderboardCurrentPlayerEntryPrevOccurrence($leaderboardName: ID!) { ngpLeaderboard_"
        + "previousOccurrence(leaderboardName: $leaderboardName) { __typename ... on NGPLeaderboard {"
        + " name currentPlayerEntry { __typename ...leaderboardEntry } } } }  fragment publicUser on "
        + "NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboard"
        + "Entry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser "
        + "} }");
    put("LeaderboardInfo",
        "query LeaderboardInfo($leaderboardName: ID!) { ngpLeaderboard(leaderboardName: $leaderboar"
        + "dName) { __typename ... on NGPLeaderboard { name totalPlayerEntries recurringState { __typ"
        + "ename ...recurringStateEntries } } } }  fragment recurringStateEntries on NGPLeaderboard_R"
        + "ecurringState { nextStartDate startDate }");
    put("LeaderboardInfoPrevOccurrence",
        "query LeaderboardInfoPrevOccurrence($leaderboardName: ID!) { ngpLeaderboard_previousOccurr"
        + "ence(leaderboardName: $leaderboardName) { __typename ... on NGPLeaderboard { name totalPla"
        + "yerEntries recurringState { __typename ...recurringStateEntries } } } }  fragment recurrin"
        + "gStateEntries on NGPLeaderboard_RecurringState { nextStartDate startDate }");
    put("LeaderboardMoreEntriesBackward",
        "query LeaderboardMoreEntriesBackward($leaderboardName: ID!, $last: Int, $before: String) {"
        + " ngpLeaderboard(leaderboardName: $leaderboardName) { __typename ... on NGPLeaderboard { na"
        + "me moreEntries(last: $last, before: $before) { __typename ...leaderboardEntries } } } }  f"
        + "ragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragme"
        + "nt publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fra"
        + "gment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typena"
        + "me ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pa"
        + "geInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }");
    put("LeaderboardMoreEntriesBackwardPrevOccurrence",
        "query LeaderboardMoreEntriesBackwardPrevOccurrence($leaderboardName: ID!, $last: Int, $bef"
        + "ore: String) { ngpLeaderboard_previousOccurrence(leaderboardName: $leaderboardName) { __ty"
        + "pename ... on NGPLeaderboard { name moreEntries(last: $last, before: $before) { __typename"
        + " ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPag"
        + "e startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typena"
        + "me handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position"
        + " rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPL"
        + "eaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typena"
        + "me ...leaderboardEntry } } }");
    put("LeaderboardMoreEntriesForward",
        "query LeaderboardMoreEntriesForward($leaderboardName: ID!, $first: Int, $after: String) { "
        + "ngpLeaderboard(leaderboardName: $leaderboardName) { __typename ... on NGPLeaderboard { nam"
        + "e moreEntries(first: $first, after: $after) { __typename ...leaderboardEntries } } } }  fr"
        + "agment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragmen"
        + "t publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  frag"
        + "ment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typenam"
        + "e ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pag"
        + "eInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }");
    put("LeaderboardMoreEntriesForwardPrevOccurrence",
        "query LeaderboardMoreEntriesForwardPrevOccurrence($leaderboardName: ID!, $first: Int, $aft"
        + "er: String) { ngpLeaderboard_previousOccurrence(leaderboardName: $leaderboardName) { __typ"
        + "ename ... on NGPLeaderboard { name moreEntries(first: $first, after: $after) { __typename "
        + "...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage"
        + " startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typenam"
        + "e handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position "
        + "rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLe"
        + "aderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typenam"
        + "e ...leaderboardEntry } } }");
    put("LeaderboardPlayerCenteredEntries",
        "query LeaderboardPlayerCenteredEntries($leaderboardName: ID!, $maxEntries: Int!) { ngpLead"
        + "erboard(leaderboardName: $leaderboardName) { __typename ... on NGPLeaderboard { name playe"
        + "rCentricEntries(maxEntries: $maxEntries) { __typename ...leaderboardEntries } } } }  fragm"
        + "ent pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment p"
        + "ublicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragmen"
        + "t leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ."
        + "..publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageIn"
        + "fo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }");
    put("LeaderboardPlayerCenteredEntriesPrevOccurrence",
        "query LeaderboardPlayerCenteredEntriesPrevOccurrence($leaderboardName: ID!, $maxEntries: I"
        + "nt!) { ngpLeaderboard_previousOccurrence(leaderboardName: $leaderboardName) { __typename ."
        + ".. on NGPLeaderboard { name playerCentricEntries(maxEntries: $maxEntries) { __typename ..."
        + "leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage st"
        + "artCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename h"
        + "andle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position ran"
        + "k statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeade"
        + "rboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ."
        + "..leaderboardEntry } } }");
    put("LeaderboardTopEntries",
        "query LeaderboardTopEntries($leaderboardName: ID!, $maxEntries: Int!) { ngpLeaderboard(lea"
        + "derboardName: $leaderboardName) { __typename ... on NGPLeaderboard { name topEntries(first"
        + ": $maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo {"
        + " hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { i"
        + "d publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPL"
        + "eaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment"
        + " leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInf"
        + "o } edges { node { __typename ...leaderboardEntry } } }");
    put("LeaderboardTopEntriesPrevOccurrence",
        "query LeaderboardTopEntriesPrevOccurrence($leaderboardName: ID!, $maxEntries: Int!) { ngpL"
        + "eaderboard_previousOccurrence(leaderboardName: $leaderboardName) { __typename ... on NGPLe"
        + "aderboard { name topEntries(first: $maxEntries) { __typename ...leaderboardEntries } } } }"
        + "  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fra"
        + "gment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  "
        + "fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typ"
        + "ename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection {"
        + " pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }");
    put("markAchievementsAsRead",
        "mutation markAchievementsAsRead($input: [NGPAchievement_MarkAsReadInput!]!) { ngpAchieveme"
        + "nt_unlockedMarkAsRead(input: $input) { __typename ... on NGPAchievement_MarkAsReadSuccess "
        + "{ achievementName idempotentKey readAt } ... on NGPAchievement_UnknownAchievementError { a"
        + "chievementName message } ... on NGPAchievement_AchievementLockedError { achievementName me"
        + "ssage } } }");
    put("NgpCheckAccess",
        "mutation NgpCheckAccess($ngpToken: String, $gamerAccessToken: String, $gameplaySessionId: "
        + "String) { ngpCheckAccess(ngpPlayToken: $ngpToken, gamerAccessToken: $gamerAccessToken, gam"
        + "eplaySessionId: $gameplaySessionId) { __typename ... on NGPAccess { renewedAccessToken { t"
        + "oken } limits { __typename ... on NGPLimits { ngpToken } ... on NGPLimitsExceededError { r"
        + "eason localizedString { value } } } } ... on NGPAccessDeniedError { action localizedString"
        + " { value } } } }");
    put("NgpCreateSSOToken",
        "mutation NgpCreateSSOToken { createSSOToken }");
    put("NgpLogin",
        "mutation NgpLogin($credentials: LoginCredentials!, $recaptchaResult: AcquisitionRecaptchaR"
        + "esult, $avatarDimension: ProfileAvatarDimension!) { ngpLogin(credentials: $credentials, re"
        + "captchaResult: $recaptchaResult) { __typename ... on LoginSuccess { account { __typename ."
        + "..accountFields } } ... on LoginFailure { cause message { value } __typename } } }  fragme"
        + "nt profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLa"
        + "nguage avatar(dimension: $avatarDimension) { url } publicIdentity { handle { fullHandle } "
        + "} publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration {"
        + " __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern "
        + "isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUna"
        + "vailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typena"
        + "me ...profileFields } }");
    put("NgpLoginConfiguration",
        "query NgpLoginConfiguration { ngpLoginConfiguration { flowKey recaptchaConfiguration { sit"
        + "eKey timeoutMs } userLoginId { minLength maxLength validationPattern } password { minLengt"
        + "h maxLength validationPattern } customerSupport { phoneNumber } } countries { phoneCodePre"
        + "fix code name { value } } }");
    put("NgpLogout",
        "mutation NgpLogout { ngpLogout { __typename ... on NGPLogoutSuccess { __typename message }"
        + " ... on NGPLogoutFailure { __typename reason } } }");
    put("NgpProgressDeleteSlot",
        "mutation NgpProgressDeleteSlot($slotName: ID!, $snapShotId: ID) { ngpProgress_deleteSlot(d"
        + "ata: { slotClientId: $slotName currentSnapshotId: $snapShotId } ) { __typename ... on NGPP"
        + "rogress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgres"
        + "s_DeleteSlotSuccess { slotClientId lastSnapshotId } ... on NGPProgress_ValidationError { d"
        + "escription } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDow"
        + "nload { base64Data } }");
    put("NgpProgressGetSlotIds",
        "query NgpProgressGetSlotIds { ngpProgress_slots { slotClientId currentSnapshot { id } } }");
    put("NgpProgressReadSlot",
        "query NgpProgressReadSlot($slotName: ID!) { ngpProgress_slot(slotClientId: $slotName) { __"
        + "typename ... on NGPProgress_Slot { slotClientId currentSnapshot { __typename ...snapshot }"
        + " } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgres"
        + "s_Snapshot { id createTimestamp directDownload { base64Data } }");
    put("NgpProgressSaveSlot",
        "mutation NgpProgressSaveSlot($slotName: ID!, $snapShotId: ID, $base64Data: String!, $crc: "
        + "String) { ngpProgress_saveSlot(data: { slotClientId: $slotName currentSnapshotId: $snapSho"
        + "tId crc32: $crc data: { base64Data: $base64Data }  } ) { __typename ... on NGPProgress_Slo"
        + "tConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_SaveSlotS"
        + "uccess { slot { slotClientId currentSnapshot { __typename ...snapshotLite } } } ... on NGP"
        + "Progress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { "
        + "id createTimestamp directDownload { base64Data } }  fragment snapshotLite on NGPProgress_S"
        + "napshot { id createTimestamp }");
    put("NgpPublicUsers",
        "query NgpPublicUsers($userIds: [ID!]!) { ngpPublicUsers(userIds: $userIds) { __typename .."
        + ". on NGPPublicUser { id publicIdentity { __typename handle { fullHandle } } } ... on NGPPu"
        + "blicUserNotFoundError { __typename userId localizedDescription { value } } ... on NGPPubli"
        + "cUserLookupError { __typename userId localizedDescription { value } } } }");
    put("NgpRegisterPushConsent",
        "mutation NgpRegisterPushConsent($pushDeviceToken: String!, $appVersion: String!) { registe"
        + "rPushConsent(register: { pushDeviceInfo: { deviceToken: $pushDeviceToken osType: ANDROID a"
        + "ppVersion: $appVersion uiVersion: $appVersion }  } ) { infos { success } } }");
    put("NgpRenewSSOToken",
        "mutation NgpRenewSSOToken($ssoToken: String!) { renewSSOToken(ssoToken: $ssoToken) { __typ"
        + "ename ... on SSOTokenRenewed { ssoToken } ... on SSOTokenNotRenewed { reason } } }");
    put("NgpRevokePushConsent",
        "mutation NgpRevokePushConsent($pushDeviceToken: String!) { revokePushConsent(revoke: { tok"
        + "en: $pushDeviceToken osType: ANDROID } ) { infos { success } } }");
    put("NgpSdkConfig",
        "query NgpSdkConfig($params: NGPSdkConfigParams) { ngpSdkConfig(params: $params) { androidS"
        + "dkConfig { isDeviceIdTokenDisabled isSharedLogoutDisabled isSsoDisabled ssoRevokedAppPacka"
        + "ges } isRemoteDebugLoggerEnabled } }");
    put("NgpSSOLogin",
        "mutation NgpSSOLogin($ssoToken: String!, $avatarDimension: ProfileAvatarDimension!, $local"
        + "e: String) { ngpSSOLogin(ssoToken: $ssoToken) { __typename ... on NGPSSOLoginSuccess { acc"
        + "ount { __typename ...accountFields } } ... on NGPSSOLoginFailure { cause localizedString {"
        + " value(locale: $locale) } } } }  fragment profileFields on Profile { guid userId name isAc"
        + "countOwner isKids isPinLocked primaryLanguage avatar(dimension: $avatarDimension) { url } "
        + "publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on U"
        + "PIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleM"
        + "inLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnava"
        + "ilable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on "
        + "Account { ownerGuid profiles { __typename ...profileFields } }");
    put("NgpVendPlayerAuthorizationCode",
        "mutation NgpVendPlayerAuthorizationCode { ngpVendPlayerAuthorizationCode { __typename ... "
        + "on NGPVendPlayerAuthorizationCodeSuccess { code } ... on NGPVendPlayerAuthorizationCodeErr"
        + "or { description } } }");
    put("ProfileSwitch",
        "mutation ProfileSwitch($profileGuid: ID!, $profileAccessPin: String, $gameplaySessionId: S"
        + "tring) { ngpProfileSwitch(targetProfileGuid: $profileGuid, profileAccessPin: $profileAcces"
        + "sPin, gameplaySessionId: $gameplaySessionId) { __typename ... on NGPProfileSwitchSuccess {"
        + " accessToken { token } ngpProfile { id loggingId } ngpAuthenticatedUser { id } } ... on NG"
        + "PProfileSwitchFailure { reason localizedString { value } } } }");
    put("RefreshAccount",
        "query RefreshAccount($avatarDimension: ProfileAvatarDimension!) { account { __typename ..."
        + "accountFields } }  fragment profileFields on Profile { guid userId name isAccountOwner isK"
        + "ids isPinLocked primaryLanguage avatar(dimension: $avatarDimension) { url } publicIdentity"
        + " { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguratio"
        + "n { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handl"
        + "eMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reaso"
        + "n } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { owne"
        + "rGuid profiles { __typename ...profileFields } }");
    put("SubmitStatsBatch",
        "mutation SubmitStatsBatch($statsArray: [NGPStat_SubmitStatValueInput!]!) { ngpStat_submitS"
        + "tatValues(data: $statsArray) { __typename ...statOutcome } }  fragment statOutcome on NGPS"
        + "tat_SubmitStatValueOutcome { __typename ... on NGPStat_SubmitStatValueSuccess { statDefini"
        + "tionName statValue aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typ"
        + "ename } ... on NGPStat_ArchivedStatDefinitionError { __typename } }");
    put("unlockAchievements",
        "mutation unlockAchievements($input: [NGPAchievement_UnlockInput!]!) { ngpAchievement_unloc"
        + "k(input: $input) { __typename ... on NGPAchievement_UnlockSuccess { achievementName idempo"
        + "tentKey unlockedAt } ... on NGPAchievement_UnknownAchievementError { achievementName messa"
        + "ge } ... on NGPAchievement_ArchivedAchievementError { achievementName message } } }");
    put("upiHandleAvailability",
        "query upiHandleAvailability($handle: String!) { upiHandleAvailability(handle: $handle) { _"
        + "_typename ... on UPIHandleAvailable { localizedDescription { __typename ...localizedString"
        + "Fields } } ... on UPIHandleUnavailableError { alert { __typename ...alertFields } } } }  f"
        + "ragment localizedStringFields on LocalizedString { __typename value }  fragment alertField"
        + "s on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...l"
        + "ocalizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFiel"
        + "ds } } secondaryAction { label { __typename ...localizedStringFields } } }");
    put("upiSetHandle",
        "mutation upiSetHandle($handle: String!) { upiSetHandle(handle: $handle) { __typename ... o"
        + "n UPISetHandleSuccess { handle { __typename fullHandle } } ... on UPIHandleValidationError"
        + " { __typename alert { __typename ...alertFields } } ... on UPIHandleModerationError { __ty"
        + "pename alert { __typename ...alertFields } } ... on UPIHandleUnavailableError { __typename"
        + " alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedStr"
        + "ing { __typename value }  fragment alertFields on AlertDialog { title { __typename ...loca"
        + "lizedStringFields } message { __typename ...localizedStringFields } errorCode dismissActio"
        + "n { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ."
        + "..localizedStringFields } } }");
  }

  synchronized void put(String operationName, String document) {
    if (operationName != null) byName.put(operationName, document);
    byHash.put(sha256(document), document);
  }

  /** The document for a persisted-query hash, else for the operation name; null when unknown. */
  synchronized String find(String sha256Hash, String operationName) {
    String doc = sha256Hash == null ? null : byHash.get(sha256Hash);
    if (doc == null && operationName != null) doc = byName.get(operationName);
    return doc;
  }

  static String sha256(String text) {
    try {
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
      StringBuilder b = new StringBuilder();
      for (byte x : digest) b.append(String.format("%02x", x));
      return b.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
