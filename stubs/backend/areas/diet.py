"""DIET: the member's diet (a day's menus, intakes, generation, activation) behind the LOPD consent,
and the member's questionnaires."""
import copy
import datetime
import itertools


def setup(backend, seed):
    backend.diet_members = {int(k): copy.deepcopy(v) for k, v in seed.get('dietMembers', {}).items()}
    backend.diet_ids = itertools.count(5000)
    backend.questionnaires = {int(k): copy.deepcopy(v) for k, v in seed.get('questionnaires', {}).items()}
    backend.induction_form = copy.deepcopy(seed.get('inductionForm'))
    backend.questionnaire_forms = {int(k): copy.deepcopy(v) for k, v in seed.get('questionnaireForms', {}).items()}


def err(status, code, message):
    return status, {'errors': [{'code': code, 'message': message}]}


def diet_member(backend, headers):
    id_user = backend.sessions.get(headers.get('Authorization'))
    if id_user is None:
        return None, err(401, 401, 'Your session has expired.')
    record = backend.diet_members.setdefault(id_user, {'lopdAccepted': False, 'diets': {}, 'activeDiet': None})
    if not record.get('lopdAccepted'):
        return None, err(403, 6006, 'You must accept the data protection terms of the diet.')
    return record, None


def accept_lopd(backend, body, headers, query):
    """The member's consent to the diet's data protection terms; a center that lets no member
    create diets refuses it."""
    id_user = backend.sessions.get(headers.get('Authorization'))
    if id_user is None:
        return err(401, 401, 'Your session has expired.')
    permission = backend.center_settings[backend.member_center(id_user)['id']].get('centerPermission', {})
    if not permission.get('canMemberCreateDiet'):
        return err(403, 6005, 'Your center does not let members create diets.')
    record = backend.diet_members.setdefault(id_user, {'lopdAccepted': False, 'diets': {}, 'activeDiet': None})
    record['lopdAccepted'] = True
    return 200, {'message': 'You can now prepare your diet.'}


def active_diet(record):
    return record['diets'].get(str(record.get('activeDiet')))


def menu_of(diet, key, day_validated):
    menu = copy.deepcopy(diet['menuDiet'][key])
    for intake in menu['intakes']:
        intake['validated'] = intake['idIntake'] in day_validated
        intake.pop('alternatives', None)
    menu['kcalsCompleted'] = float(sum(i['kcals'] for i in menu['intakes'] if i['validated']))
    return menu


def diet_day(backend, body, headers, query, day):
    record, e = diet_member(backend, headers)
    if e:
        return e
    diet = active_diet(record)
    if diet is None:
        return err(404, 6004, 'You have no diet yet.')
    weekday = datetime.date.fromisoformat(day).isoweekday()
    validated = record.setdefault('validated', {}).get(day, [])
    return 200, {
        'dietDay': day,
        'dietPosition': 0 if weekday in diet['workoutDays'] else 1,
        'requestLOPD': False,
        'menuDiet': {k: menu_of(diet, k, validated) for k in ('workoutDiet', 'restDiet')},
    }


def find_intake(diet, id_intake):
    for menu in diet['menuDiet'].values():
        for index, intake in enumerate(menu['intakes']):
            if intake['idIntake'] == id_intake:
                return menu, index
    return None, None


def validate_intake(backend, body, headers, query, id_intake):
    record, e = diet_member(backend, headers)
    if e:
        return e
    diet = active_diet(record)
    menu, _ = find_intake(diet or {'menuDiet': {}}, int(id_intake))
    if menu is None:
        return err(404, 404, 'No such intake.')
    day = datetime.date.today().isoformat()
    day_validated = record.setdefault('validated', {}).setdefault(day, [])
    if int(id_intake) in day_validated:
        return err(409, 6007, 'This intake is already validated.')
    day_validated.append(int(id_intake))
    return 200, {}


def change_intake(backend, body, headers, query, id_intake):
    record, e = diet_member(backend, headers)
    if e:
        return e
    diet = active_diet(record)
    menu, index = find_intake(diet or {'menuDiet': {}}, int(id_intake))
    if menu is None:
        return err(404, 404, 'No such intake.')
    current = menu['intakes'][index]
    alternatives = current.get('alternatives') or []
    if not alternatives:
        return err(409, 6008, 'This intake has no alternative.')
    new = dict(alternatives[0])
    new['alternatives'] = alternatives[1:] + [{k: v for k, v in current.items() if k != 'alternatives'}]
    menu['intakes'][index] = new
    return 200, {k: v for k, v in new.items() if k != 'alternatives'} | {'validated': False}


# the form's option numbers: activity level 1-4 (with the days a week it trains), goal 1 lose fat / 2 gain
# muscle, schedule 1 morning / 2 afternoon
ACTIVITY = {1: 1.2, 2: 1.375, 3: 1.55, 4: 1.725}
TRAINING_DAYS = {1: [1], 2: [1, 3, 5], 3: [1, 2, 3, 4, 5], 4: [1, 2, 3, 4, 5, 6, 7]}
GOAL = {1: -400, 2: 300}


def birth_date(text):
    """The birth date as the form sends it: ISO, or the member's dd/MM/yyyy."""
    try:
        return datetime.date.fromisoformat(text[:10])
    except ValueError:
        return datetime.datetime.strptime(text, '%d/%m/%Y').date()


def generate(backend, body, headers, query):
    record, e = diet_member(backend, headers)
    if e:
        return e
    if not record.get('canCreateDiet', True):
        return err(403, 6005, 'Your center does not let members create diets.')
    try:
        birth = birth_date(body['birthdate'])
        height, weight = int(body['height']), float(body['weight'])
        gender = int(body['gender'])
        activity, goal, schedule = int(body['activityLevel']), int(body['fitnessGoal']), int(body['workoutSchedule'])
    except (KeyError, TypeError, ValueError):
        return err(400, 400, 'The diet form is not complete.')
    if gender not in (0, 1) or not 100 <= height <= 250 or not 30 <= weight <= 300 \
            or activity not in ACTIVITY or goal not in GOAL or schedule not in (1, 2):
        return err(400, 400, 'The diet form has values out of range.')
    age = (datetime.date.today() - birth).days // 365
    base = 10 * weight + 6.25 * height - 5 * age + (5 if gender == 0 else -161)
    rest = round(base * ACTIVITY[activity] + GOAL[goal])
    workout = rest + 300
    id_diet = next(backend.diet_ids)

    def menu(kcals):
        split = [('Breakfast', .25), ('Lunch', .4), ('Snack', .1), ('Dinner', .25)]
        return {'kcalsObjetive': float(kcals), 'intakes': [
            {'idIntake': id_diet * 10 + n + (0 if kcals == workout else 5), 'name': name, 'kcals': float(round(kcals * share))}
            for n, (name, share) in enumerate(split)]}
    record['diets'][str(id_diet)] = {'idDiet': id_diet, 'workoutDays': TRAINING_DAYS[activity],
                                     'menuDiet': {'workoutDiet': menu(workout), 'restDiet': menu(rest)}}
    record['activeDiet'] = id_diet
    record['lastGenerated'] = copy.deepcopy(body)
    return 200, {'idDiet': id_diet}


def activate(backend, body, headers, query, id_diet):
    record, e = diet_member(backend, headers)
    if e:
        return e
    if id_diet not in record['diets']:
        return err(404, 404, 'No such diet.')
    record['activeDiet'] = int(id_diet)
    return 200, {}


def induction_form(backend, body, headers, query):
    """The center's induction questionnaire, unanswered, for a member whose onboarding assistant is on."""
    me = backend.sessions.get(headers.get('Authorization'))
    if me is None:
        return err(401, 401, 'Your session has expired.')
    if backend.induction_form is None or not backend.member_settings[me].get('isActiveOnBoarding'):
        return err(404, 404, 'There is no induction questionnaire for you.')
    return 200, backend.induction_form


def questionnaires(backend, body, headers, query, id_user):
    me = backend.sessions.get(headers.get('Authorization'))
    if me is None:
        return err(401, 401, 'Your session has expired.')
    if me != int(id_user):
        return err(403, 403, 'These are not your questionnaires.')
    return 200, backend.questionnaires.get(me, [])


def member_questionnaire(backend, headers, id_questionnaire):
    """One of the signed-in member's questionnaires (its entry in their list) and its form."""
    me = backend.sessions.get(headers.get('Authorization'))
    if me is None:
        return None, None, err(401, 401, 'Your session has expired.')
    entry = next((q for q in backend.questionnaires.get(me, []) if q['idQuestionnaire'] == int(id_questionnaire)), None)
    form = backend.questionnaire_forms.get(int(id_questionnaire))
    if entry is None or form is None:
        return None, None, err(404, 404, 'This questionnaire is not yours.')
    return entry, form, None


def questionnaire_form(backend, body, headers, query, id_questionnaire):
    """A questionnaire's form, with the member's answers once it is completed."""
    _, form, error = member_questionnaire(backend, headers, id_questionnaire)
    return error or (200, form)


def answer_questionnaire(backend, body, headers, query, id_questionnaire):
    """The member's answers to a questionnaire: every required question answered (a text answer not
    blank), once only; the questionnaire is then completed now."""
    entry, form, error = member_questionnaire(backend, headers, id_questionnaire)
    if error:
        return error
    if form.get('isCompleted'):
        return err(409, 409, 'This questionnaire is already answered.')
    sent = {q['idQuestion']: q.get('result') or [] for page in (body or {}).get('pages', []) for q in page.get('questions', [])}
    questions = [q for page in form['pages'] for q in page['questions']]
    for question in questions:
        answers = sent.get(question['idQuestion'], [])
        options = {o['idOption'] for o in question['options']}
        if any(a.get('idOption') not in options for a in answers):
            return err(400, 400, 'An answer is not one of its question\'s options.')
        if question['required'] and not answers:
            return err(400, 400, 'Answer every required question.')
        if question['type'] in (1, 4) and any(not ((a.get('comment') or {}).get('text') or '').strip() for a in answers):
            return err(400, 400, 'Write the text of each answer.')
    for question in questions:
        question['result'] = sent.get(question['idQuestion']) or None
    form['isCompleted'] = True
    entry['completedOn'] = datetime.datetime.now().strftime('%Y-%m-%dT%H:%M:%S')
    return 200, {}


ROUTES = [
    ('GET', r'/members/questionnaires/(\d+)/form', questionnaire_form),
    ('POST', r'/members/questionnaires/(\d+)/form', answer_questionnaire),
    ('GET', r'/members/onboarding/form', induction_form),
    ('POST', r'/members/diet/lopd', accept_lopd),
    ('GET', r'/members/questionnaires/users/(\d+)', questionnaires),
    ('GET', r'/members/diet/days/(\d{4}-\d{2}-\d{2})', diet_day),
    ('POST', r'/members/diet/intakes/(\d+)/validate', validate_intake),
    ('PUT', r'/members/diet/intakes/(\d+)', change_intake),
    ('POST', r'/members/diet/generate', generate),
    ('PUT', r'/members/diet/(\d+)/activate', activate),
]
