package backend;

/** Part of the backend replacement (see LocalBackend): registers the answers of each group of calls. */
final class Routes {

    private Routes() {
    }

    static void register(LocalBackend backend) {
        CommonRoutes.register(backend);
        LoginRoutes.register(backend);
        HomeRoutes.register(backend);
        MessageRoutes.register(backend);
        AskRoutes.register(backend);
        QuestionRoutes.register(backend);
        AnswerRoutes.register(backend);
        FieldRoutes.register(backend);
        FindRoutes.register(backend);
        PersonalRoutes.register(backend);
        SetupRoutes.register(backend);
        ChatRoutes.register(backend);
        HotspotRoutes.register(backend);
    }
}
